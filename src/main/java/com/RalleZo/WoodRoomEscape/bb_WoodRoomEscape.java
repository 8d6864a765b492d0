package com.RalleZo.WoodRoomEscape;

// The program's start: creates the game, which registers itself with the host as its app.
class bb_WoodRoomEscape{
	public static int bbMain(){
		new c_WoodRoomEscape().m_WoodRoomEscape_new();
		return 0;
	}
}
