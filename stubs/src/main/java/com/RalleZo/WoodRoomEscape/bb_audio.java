package com.RalleZo.WoodRoomEscape;

// Stand-in for the engine's audio: no sound, each call prints a line.
class bb_audio{
	public static c_Sound g_LoadSound(String t_path){
		return BBGame.p_Asset("sound",t_path)?new c_Sound(t_path):null;
	}
	public static void g_PlaySound(c_Sound t_sound,int t_channel,int t_flags){
		BBGame.p_Print("play "+t_sound.m_Name+" "+t_channel);
	}
	public static void g_PlayMusic(String t_path,int t_flags){
		BBGame.p_Asset("music",t_path);
	}
	public static void g_StopMusic(){
		BBGame.p_Print("music stop");
	}
	public static void g_StopChannel(int t_channel){
		BBGame.p_Print("stop "+t_channel);
	}
}
