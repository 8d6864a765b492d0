package com.RalleZo.WoodRoomEscape;

// Stand-in for the engine's random numbers: a linear congruential generator whose whole state
// is g_Seed, so seeding it repeats the sequence.
class bb_random{
	static int g_Seed=1234;
	static float g_Next(){
		g_Seed=g_Seed*1664525+1013904223;
		return (g_Seed>>>8)/16777216.0f;
	}
	public static float g_Rnd2(float t_low,float t_high){
		return t_low+g_Next()*(t_high-t_low);
	}
	public static float g_Rnd3(float t_range){
		return g_Next()*t_range;
	}
}
