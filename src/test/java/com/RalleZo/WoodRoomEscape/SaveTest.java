/*
 * The save is 59 comma-terminated integers; these tests check that suspend writes them back
 * unchanged and that a start reads only the complete ones.
 */
package com.RalleZo.WoodRoomEscape;

import static org.junit.Assert.*;

import org.junit.Test;

// The save: written on suspend, read back on the next start.
public class SaveTest extends GameCase{
	@Test
	public void suspendSavesAllFieldsAndAStartRestoresThem() throws Exception{
		StringBuilder t_save=new StringBuilder();
		for(int t_i=0;t_i<59;t_i+=1){
			t_save.append(100+t_i).append(',');
		}
		start(t_save.toString());
		assertEquals(100,g.m_Stash[0]);
		assertEquals(111,g.m_GameCTR);
		assertEquals(158,g.m_DigitClue[6]);
		m_Out.reset();
		g.p_OnSuspend();
		assertEquals("save "+t_save+"\n",out());
		// The file written by the suspend is read again here, and field 58 still lands in
		// m_DigitClue[6].
		start(null);
		assertEquals(158,g.m_DigitClue[6]);
	}
	@Test
	public void aShortSaveKeepsTheStartingValues() throws Exception{
		start("3,4,");
		assertEquals(3,g.m_Stash[0]);
		assertEquals(4,g.m_Stash[1]);
		assertEquals(1,g.m_GameCTR);
		assertEquals(1,g.m_Locked[2]);
	}
	@Test
	public void theLastFieldNeedsItsComma() throws Exception{
		String t_save=save(57,1,58,1);
		// Without its comma, field 58 stays 0 while field 57 is still read.
		start(t_save.substring(0,t_save.length()-1));
		assertEquals(1,g.m_DigitClue[5]);
		assertEquals(0,g.m_DigitClue[6]);
	}
}
