/*
 * Plays in the room after play(), setting game fields directly to reach later progress, then
 * tapping scene points and checking states, scenes, the stash and counters. The states are 8 dark
 * room, 9 lit wall, 10 clue wall, 11 window, 12 stairway, and 6 and 7 for the escape. The stash is
 * ten 80-pixel slots along the bottom: tapping a selected item again acts on it, and tapping two
 * items in turn pairs them.
 */
package com.RalleZo.WoodRoomEscape;

import static org.junit.Assert.*;

import org.junit.Test;

// The room: views, items, the stash, the wall's progress, the drawer locks, the bulbs, the escape.
public class PlayTest extends GameCase{
	static final float SOCKET_X=405,SOCKET_Y=60,SIDE_X=130,SIDE_Y=150,CLOSE_X=700,CLOSE_Y=80;
	@Test
	public void viewsOpenAndClose() throws Exception{
		play();
		tap(SOCKET_X,SOCKET_Y);
		assertEquals(9,g.m_GameState);
		assertEquals("LightWall1.png",scene());
		tap(SIDE_X,SIDE_Y);
		assertEquals(10,g.m_GameState);
		assertEquals("ClueWallDK.png",scene());
		tap(CLOSE_X,CLOSE_Y);
		assertEquals(9,g.m_GameState);
		tap(SOCKET_X,SOCKET_Y);
		assertEquals(8,g.m_GameState);
		assertEquals("DarkRoom1.png",scene());
		tap(SIDE_X,SIDE_Y);
		assertEquals(11,g.m_GameState);
		assertEquals("TheWindow1.png",scene());
		tap(CLOSE_X,CLOSE_Y);
		assertEquals(8,g.m_GameState);
		g.m_SetLantern=1;
		g.m_LightBulbCTR=4;
		// With the lantern set and four bulbs, the side spot on the lit wall opens the stairway
		// instead of the clue wall.
		tap(SOCKET_X,SOCKET_Y);
		tap(SIDE_X,SIDE_Y);
		assertEquals(12,g.m_GameState);
		assertEquals("StairWayDown.png",scene());
		tap(CLOSE_X,CLOSE_Y);
		assertEquals(9,g.m_GameState);
	}
	@Test
	public void collectGoesIntoTheStashUnlessItIsFull() throws Exception{
		play();
		tap(SIDE_X,SIDE_Y);
		tap(410,290);
		tap(CLOSE_X,CLOSE_Y);
		tap(SOCKET_X,SOCKET_Y);
		tap(370,330);
		assertArrayEquals(new int[]{1,20,0,0,0,0,0,0,0,0},g.m_Stash);
		assertEquals(1,g.m_GotKnife);
		// With all ten slots full the pick-up is refused: m_GotMatches stays 0 and the match box
		// is still drawn.
		stash(14,14,14,14,14,14,14,14,14,14);
		tap(470,290);
		assertEquals(0,g.m_GotMatches);
		assertTrue(String.join("\n",bb_graphics.g_Frame).contains("draw MatchBox.png 455 294"));
	}
	@Test
	public void stashReadsLightsAndPairs() throws Exception{
		play();
		stash(20,12,2);
		slot(0);
		slot(0);
		assertEquals(21,g.m_ItemView);
		assertEquals(1,g.m_DigitClue[0]);
		tap(515,98);
		assertEquals(0,g.m_ItemView);
		slot(1);
		slot(1);
		assertEquals(22,g.m_ItemView);
		tap(518,87);
		assertEquals(0,g.m_ItemView);
		// Four taps on item 2 add item 3 while 2 stays; 3 paired with 2 becomes 4, and two taps on
		// 4 empty its slot.
		slot(2);
		slot(2);
		slot(2);
		slot(2);
		assertArrayEquals(new int[]{20,12,2,3,0,0,0,0,0,0},g.m_Stash);
		slot(3);
		slot(2);
		assertEquals(4,g.m_Stash[3]);
		slot(3);
		slot(3);
		assertEquals(0,g.m_Stash[3]);
		assertEquals(0,g.m_GotMatch);
		stash(4,9,1,5,6,0,8,17);
		g.m_GotMatch=1;
		slot(0);
		slot(1);
		slot(2);
		slot(3);
		slot(4);
		slot(1);
		slot(6);
		slot(7);
		assertArrayEquals(new int[]{18,27,1,19,0,0,0,0,0,0},g.m_Stash);
		assertEquals(0,g.m_GotMatch);
		assertEquals(1,g.m_GotHandle);
	}
	@Test
	public void wallProgressToTheFire() throws Exception{
		play();
		tap(SOCKET_X,SOCKET_Y);
		tap(215,260);
		assertEquals(2,g.m_GameCTR);
		tap(215,260);
		assertEquals(11,g.m_Stash[0]);
		slot(0);
		tap(577,180);
		assertEquals(3,g.m_GameCTR);
		assertEquals(0,g.m_Stash[0]);
		tap(630,200);
		assertEquals("LightWall4.png",scene());
		stash(0,1);
		slot(1);
		tap(630,208);
		assertArrayEquals(new int[]{8,1,0,0,0,0,0,0,0,0},g.m_Stash);
		g.m_GameCTR=7;
		g.m_LightBulbCTR=4;
		stash(27);
		slot(0);
		// At m_GameCTR 7 with four bulbs, item 27 survives two taps and is used on the third,
		// leaving 10; then, with one bulb, the next tap gives 11.
		tap(280,220);
		tap(280,220);
		assertEquals(27,g.m_Stash[0]);
		tap(280,220);
		assertEquals(10,g.m_GameCTR);
		assertEquals(0,g.m_Stash[0]);
		g.m_LightBulbCTR=1;
		tap(280,220);
		assertEquals(11,g.m_GameCTR);
		assertEquals("LightWall11.png",scene());
		stash(19,10,4);
		g.m_GotMatch=1;
		// Item 4 with m_GotMatch set does nothing here until an item is placed: 19 and then
		// lighting makes m_BurnCTR 1, 10 and then lighting makes it 3, and by then item 4 and the
		// match are gone.
		slot(2);
		tap(215,260);
		assertEquals(0,g.m_BurnCTR);
		slot(0);
		tap(215,260);
		slot(2);
		tap(215,260);
		assertEquals(1,g.m_BurnCTR);
		slot(1);
		tap(215,260);
		slot(2);
		tap(215,260);
		assertEquals(3,g.m_BurnCTR);
		assertEquals(0,g.m_GotMatch);
		assertEquals(0,g.m_Stash[2]);
		frames(1);
		assertTrue(out().contains("play Burning.ogg "));
		assertTrue(String.join("\n",bb_graphics.g_Frame).contains("draw Flame.png "));
	}
	@Test
	public void drawerOpensOnlyWithItsCodeAndClues() throws Exception{
		play();
		tap(SOCKET_X,SOCKET_Y);
		tap(555,280);
		assertTrue(g.m_PuzzleView);
		assertEquals(1,g.m_DrawerCTR);
		// Each tap steps m_Digits[3] by one, and the tenth tap wraps 9 back to 0.
		for(int t_i=0;t_i<9;t_i+=1){
			tap(360,210);
		}
		assertEquals(9,g.m_Digits[3]);
		tap(360,210);
		assertEquals(0,g.m_Digits[3]);
		g.m_Digits[3]=7;
		g.m_Digits[4]=5;
		g.m_Digits[5]=9;
		// The digits 7, 5, 9 still leave drawer 1 locked while m_DigitClue[0] and [1] are unset;
		// with them set, one wrong digit also keeps it locked.
		tap(580,155);
		assertFalse(g.m_PuzzleView);
		assertEquals(1,g.m_Locked[1]);
		g.m_DigitClue[0]=1;
		g.m_DigitClue[1]=1;
		g.m_Digits[5]=8;
		tap(555,280);
		tap(580,155);
		assertEquals(1,g.m_Locked[1]);
		g.m_Digits[5]=9;
		tap(555,280);
		tap(580,155);
		assertEquals(0,g.m_Locked[1]);
		assertEquals(2,g.m_GameCTR);
		assertEquals("LightWall5.png",scene());
		tap(555,280);
		assertFalse(g.m_PuzzleView);
	}
	@Test
	public void bulbsFiguresAndClueWalls() throws Exception{
		play();
		stash(13);
		slot(0);
		tap(SOCKET_X,SOCKET_Y);
		assertEquals(2,g.m_LightBulbCTR);
		assertEquals(16,g.m_Stash[0]);
		tap(SOCKET_X,SOCKET_Y);
		assertEquals(9,g.m_GameState);
		assertTrue(out().contains("play Ghost.mp3"));
		// The figure comes between the 249th and the 258th frame after the lit wall opens.
		frames(248);
		assertEquals(0,g.m_GivePaper);
		frames(10);
		assertEquals(1,g.m_GivePaper);
		assertEquals(1,g.m_Appeared[0]);
		tap(SIDE_X,SIDE_Y);
		assertEquals("ClueWallDK.png",scene());
		assertEquals(0,g.m_DigitClue[3]);
		tap(CLOSE_X,CLOSE_Y);
		g.m_LightBulbCTR=1;
		stash(18);
		tap(SIDE_X,SIDE_Y);
		slot(0);
		// Item 18 sets the lantern; after that, each m_LightBulbCTR value shows its own clue wall
		// and records clues: 1 gives clue 4, 2 gives clues 3 and 5, and 3 gives clue 6, where bulb
		// 2 earlier gave none.
		tap(650,250);
		assertEquals(1,g.m_SetLantern);
		assertEquals(1,g.m_DigitClue[4]);
		assertEquals("ClueWallWT.png",scene());
		tap(CLOSE_X,CLOSE_Y);
		g.m_LightBulbCTR=2;
		tap(SIDE_X,SIDE_Y);
		assertEquals("ClueWallOG.png",scene());
		assertEquals(1,g.m_DigitClue[3]);
		assertEquals(1,g.m_DigitClue[5]);
		tap(CLOSE_X,CLOSE_Y);
		g.m_LightBulbCTR=3;
		tap(SIDE_X,SIDE_Y);
		assertEquals("ClueWallRD.png",scene());
		assertEquals(1,g.m_DigitClue[6]);
	}
	@Test
	public void escapeThroughTheStairway() throws Exception{
		play();
		g.m_GameCTR=11;
		g.m_BurnCTR=3;
		g.m_SetLantern=1;
		g.m_LightBulbCTR=4;
		tap(SOCKET_X,SOCKET_Y);
		tap(SIDE_X,SIDE_Y);
		frames(340);
		assertEquals(0.0f,g.m_AlphaFinal,0.0f);
		// With four bulbs this stairway tap does nothing even after 340 frames; with one bulb it
		// starts the escape, state 6, which reaches the escaped screen within 340 frames.
		tap(420,130);
		assertEquals(12,g.m_GameState);
		tap(CLOSE_X,CLOSE_Y);
		g.m_LightBulbCTR=1;
		tap(SIDE_X,SIDE_Y);
		assertEquals(12,g.m_GameState);
		tap(420,130);
		assertEquals(6,g.m_GameState);
		assertTrue(out().contains("music stop\n"));
		frames(340);
		assertEquals(7,g.m_GameState);
		assertEquals("Escaped.png",scene());
		tap(400,300);
		assertTrue(out().endsWith("url https://play.google.com/store/apps/details?id=com.example.WoodRoomEscape&hl=en\n"));
		tap(720,360);
		assertTrue(out().contains("ad interstitial\n"));
		assertEquals(2,g.m_GameState);
	}
}
