/*
 * Small checks of single rules: the stash and pairing, tap regions on a larger screen, and the
 * edges of the drawer hit areas.
 */
package com.RalleZo.WoodRoomEscape;

import static org.junit.Assert.*;

import org.junit.Test;

// The rules the jobs rest on.
public class RulesTest extends GameCase{
	@Test
	public void anItemAlreadyHeldIsNotAddedTwice() throws Exception{
		play();
		stash(5,0,7);
		g.m_Selected1=2;
		// Item 7 is already in slot 2, so nothing changes, not even the selection, though slot 1
		// is free.
		g.p_StashAdd(7);
		assertArrayEquals(new int[]{5,0,7,0,0,0,0,0,0,0},g.m_Stash);
		assertEquals(2,g.m_Selected1);
	}
	@Test
	public void swappingABulbWithAFullStashReturnsTheOldOne() throws Exception{
		play();
		stash(1,2,5,6,7,8,9,13,17,20);
		// The old bulb 16 takes the new bulb's slot 7, so a full stash loses nothing.
		g.p_SwapBulbs(13);
		assertArrayEquals(new int[]{1,2,5,6,7,8,9,16,17,20},g.m_Stash);
		assertEquals(2,g.m_LightBulbCTR);
	}
	@Test
	public void aPairInTheWrongOrderDoesNothing() throws Exception{
		play();
		stash(9,4,7,6);
		slot(0);
		slot(1);
		slot(2);
		slot(3);
		assertArrayEquals(new int[]{9,4,7,6,0,0,0,0,0,0},g.m_Stash);
	}
	@Test
	public void tapRegionExcludesEdgesAndScalesEachAxis() throws Exception{
		bb_app.g_Width=1280;
		bb_app.g_Height=800;
		start(null);
		bb_input.g_X=865;
		bb_input.g_Y=150;
		// At 1280x800, x scales by 1.6, putting the left edge at 540×1.6 = 864, which itself does
		// not count; y scales by 800/450, so 80 maps to about 142 and 140 is outside.
		assertTrue(g.p_TapRegion(540,80,800,134,0));
		bb_input.g_X=864;
		assertFalse(g.p_TapRegion(540,80,800,134,0));
		bb_input.g_X=865;
		bb_input.g_Y=140;
		assertFalse(g.p_TapRegion(540,80,800,134,0));
	}
	@Test
	public void drawerRowsAndDigitColumnsClampTheirFarEdge() throws Exception{
		play();
		tap(405,60);
		tap(555,359);
		assertEquals(2,g.m_DrawerCTR);
		tap(543,210);
		assertArrayEquals(new int[]{0,0,0,0,0,0,0,0,1},g.m_Digits);
	}
}
