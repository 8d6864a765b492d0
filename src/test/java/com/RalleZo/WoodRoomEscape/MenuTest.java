/*
 * Drives the game from its start through the menus with GameCase's helpers, then checks
 * m_GameState and the printed lines for assets, links, saves, sounds and ads. The states seen here
 * are 1 logo, 2 title, 3 hint video, 4 start buttons, 5 intro and 8 the room.
 */
package com.RalleZo.WoodRoomEscape;

import static org.junit.Assert.*;

import org.junit.Test;

// The screens before play: logo, title and its links, the start buttons, the intro, the back button.
public class MenuTest extends GameCase{
	@Test
	public void startShowsTheLogoThenTheTitle() throws Exception{
		// Field 11 of the save fills m_GameCTR, and it has already been read when start returns.
		start(save(11,5));
		assertTrue(out().contains("image HSGR_logo.png\n"));
		assertTrue(out().contains("sound Burning.ogg\n"));
		assertEquals(5,g.m_GameCTR);
		assertEquals(1,g.m_GameState);
		frames(1);
		assertTrue(bb_graphics.g_Frame.get(0).startsWith("draw HSGR_logo.png 400 200 "));
		// The logo holds for 259 frames and the 260th shows the title, which is why GameCase.title
		// runs 260 frames.
		frames(258);
		assertEquals(1,g.m_GameState);
		frames(1);
		assertEquals(2,g.m_GameState);
	}
	@Test
	public void titleLinksAndHintVideo() throws Exception{
		title(null);
		tap(570,100);
		tap(640,100);
		tap(700,100);
		assertTrue(out().contains("url https://www.facebook.com/ExampleStudio\n"));
		assertTrue(out().contains("url https://www.twitter.com/ExampleStudio\n"));
		assertTrue(out().contains("url http://www.studio.example/index_mobile.htm\n"));
		tap(770,100);
		assertEquals(3,g.m_GameState);
		assertEquals("HintVideo.png",scene());
		tap(400,250);
		assertTrue(out().contains("url https://www.youtube.com/watch?v=EXAMPLE0000\n"));
		assertEquals(3,g.m_GameState);
		tap(730,370);
		assertEquals(2,g.m_GameState);
	}
	@Test
	public void startTextLeadsToTheStartButtons() throws Exception{
		title(null);
		tap(400,320);
		assertEquals(2,g.m_GameState);
		frames(13);
		assertEquals(4,g.m_GameState);
		// Back during a start button's zoom; the buttons still answer afterwards.
		tap(250,230);
		g.p_OnBack();
		assertEquals(2,g.m_GameState);
		// With nothing saved, the button at x 560 also goes to the intro.
		startButton(560);
		assertEquals(5,g.m_GameState);
	}
	@Test
	public void newGameWipesProgressAndPlaysTheIntro() throws Exception{
		title(save(0,20,10,1,11,7));
		startButton(250);
		assertEquals(5,g.m_GameState);
		assertEquals(0,g.m_Stash[0]);
		assertEquals(1,g.m_GameCTR);
		assertEquals("StairWayUp.png",scene());
		assertTrue(out().contains("play UpStairs.mp3 12\n"));
		// The loop is bounded so a stuck intro fails the asserts below instead of looping forever.
		for(int t_i=0;t_i<1000 && g.m_GameState==5;t_i+=1){
			frames(1);
		}
		assertEquals(8,g.m_GameState);
		assertEquals(1,g.m_Started);
		assertEquals("DarkRoom1.png",scene());
		assertTrue(out().endsWith("music BGmusic1.mp3\n"));
		g.p_OnBack();
		startButton(250);
		assertEquals(5,g.m_GameState);
		// This tap skips the intro: its sound on channel 12 stops before the room image and music
		// load.
		tap(715,343);
		assertEquals(8,g.m_GameState);
		assertTrue(out().contains("stop 12\nimage DarkRoom1.png\nmusic BGmusic1.mp3\n"));
	}
	@Test
	public void continueKeepsTheSavedProgress() throws Exception{
		title(save(0,19,10,1,11,11,12,3));
		startButton(560);
		// With progress saved, the same button skips the intro and keeps the stash, and the room
		// loads as DarkRoom2.
		assertEquals(8,g.m_GameState);
		assertEquals(19,g.m_Stash[0]);
		assertTrue(out().contains("image DarkRoom2.png\nmusic BGmusic1.mp3\n"));
	}
	@Test
	public void backEndsOnTheLogoSavesOnTheTitleAndLeavesPlay() throws Exception{
		play();
		g.p_OnBack();
		assertEquals(2,g.m_GameState);
		assertFalse(BBGame.m_Ended);
		// On the logo, back ends the app without writing a save; on the title it first writes the
		// state, unchanged.
		start(null);
		g.p_OnBack();
		assertTrue(out().endsWith("end\n"));
		assertFalse(out().contains("save "));
		assertTrue(BBGame.m_Ended);
		title(save(3,9));
		g.p_OnBack();
		assertTrue(out().endsWith("save "+save(3,9)+"\nend\n"));
	}
	@Test
	public void adsShowOnResumeInPlayAndWhenIdle() throws Exception{
		title(null);
		g.p_OnResume();
		assertFalse(out().contains("ad interstitial"));
		startButton(250);
		tap(715,343);
		g.p_OnResume();
		assertTrue(out().endsWith("ad interstitial\n"));
		m_Out.reset();
		frames(1);
		// A due deadline makes the next frame show exactly one ad and move m_ShowAdIdle at least
		// 19000 ms ahead; a touch moves it ahead in the same way.
		g.m_ShowAdIdle=bb_app.g_Millisecs();
		frames(1);
		assertEquals("ad interstitial\n",out());
		assertTrue(g.m_ShowAdIdle>=bb_app.g_Millisecs()+19000);
		g.m_ShowAdIdle=bb_app.g_Millisecs()+100;
		tap(300,300);
		assertTrue(g.m_ShowAdIdle>=bb_app.g_Millisecs()+19000);
	}
}
