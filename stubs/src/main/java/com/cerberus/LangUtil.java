package com.cerberus;

// Stand-in for the engine's language helpers.
public class LangUtil{
	// The decimal number at the start of the text: an optional sign and digits; none gives 0.
	public static int parseInt(String t_text){
		int t_i=t_text.startsWith("-")||t_text.startsWith("+")?1:0;
		int t_end=t_i;
		while(t_end<t_text.length() && Character.isDigit(t_text.charAt(t_end))){
			t_end+=1;
		}
		return t_end>t_i?Integer.parseInt(t_text.substring(0,t_end)):0;
	}
}
