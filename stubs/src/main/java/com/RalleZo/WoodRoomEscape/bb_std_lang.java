package com.RalleZo.WoodRoomEscape;

// Stand-in for the engine's language runtime: errors and string slices.
class bb_std_lang{
	public static void error(String t_msg){
		throw new RuntimeException(t_msg);
	}
	// The substring from..term; negative indices count from the end, others are clamped to the
	// string, and term at or before from gives "".
	public static String slice(String t_str,int t_from,int t_term){
		int t_len=t_str.length();
		t_from=Math.max(0,Math.min(t_len,t_from<0?t_from+t_len:t_from));
		t_term=Math.max(0,Math.min(t_len,t_term<0?t_term+t_len:t_term));
		return t_term>t_from?t_str.substring(t_from,t_term):"";
	}
}
