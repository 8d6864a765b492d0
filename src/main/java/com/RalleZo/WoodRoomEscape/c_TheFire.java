package com.RalleZo.WoodRoomEscape;

/**
 * One flame of the fire. c_WoodRoomEscape.p_RenderFire keeps 200 of them, spawns them at the
 * burnt remains, moves them up and shrinks them until they die. X and Y are whole units, so the
 * rise truncates.
 */
class c_TheFire{
	boolean m_Alive=false;
	int m_X=0;
	int m_Y=0;
	float m_YS=0.0f;
	float m_SC=0.0f;
	public final c_TheFire m_TheFire_new(){
		return this;
	}
}
