package com.RalleZo.WoodRoomEscape;

// Stand-in for the engine's sound: no samples, only the asset's name.
class c_Sound{
	String m_Name;
	c_Sound(String t_name){
		m_Name=t_name;
	}
}
