package com.RalleZo.WoodRoomEscape;

// Stand-in for the ad service's full-screen ad: there is no ad service here, showing one prints
// a line.
class BBAdmobInterstitial{
	static BBAdmobInterstitial GetAdmobInterstitial(String t_adUnitId){
		return new BBAdmobInterstitial();
	}
	void ShowAdViewInterstitial(){
		BBGame.p_Print("ad interstitial");
	}
}
