package com.RalleZo.WoodRoomEscape;

/**
 * Stand-in for the phone's touch screen, fed by the host. g_Hits is the number of touches since
 * the last update; the position is the last touch's, in device pixels, and stays after it.
 */
class bb_input{
	static int g_Hits=0;
	static float g_X=0.0f;
	static float g_Y=0.0f;
	public static int g_TouchHit(int t_index){
		return g_Hits;
	}
	public static float g_TouchX(int t_index){
		return g_X;
	}
	public static float g_TouchY(int t_index){
		return g_Y;
	}
	public static float g_MouseX(){
		return g_X;
	}
	public static float g_MouseY(){
		return g_Y;
	}
}
