package com.RalleZo.WoodRoomEscape;

// Stand-in for the engine's image: no pixels, only the asset's name.
class c_Image{
	static int m_DefaultFlags=0;
	String m_Name;
	c_Image(String t_name){
		m_Name=t_name;
	}
}
