package com.RalleZo.WoodRoomEscape;

// Stand-in for the engine's app base class (no engine here). m_App_new hands the app to the
// host stand-in, BBGame, which calls the hooks below; the game overrides them.
class c_App{
	public final c_App m_App_new(){
		BBGame.m_App=this;
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnBack(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
}
