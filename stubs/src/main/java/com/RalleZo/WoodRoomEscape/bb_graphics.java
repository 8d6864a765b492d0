package com.RalleZo.WoodRoomEscape;

import java.util.ArrayList;

/**
 * Stand-in for the engine's renderer: no pixels. Each draw is kept as a line of the current
 * frame, with its arguments as the game passes them (the scale is not applied) and the colour
 * and alpha in force. g_Cls starts a new frame.
 */
class bb_graphics{
	static ArrayList<String> g_Frame=new ArrayList<String>();
	static String g_Color="255 255 255";
	static float g_Alpha=1.0f;
	public static c_Image g_LoadImage(String t_path,int t_frames,int t_flags){
		return BBGame.p_Asset("image",t_path)?new c_Image(t_path):null;
	}
	public static void g_DrawImage(c_Image t_image,float t_x,float t_y,int t_frame){
		g_DrawImage2(t_image,t_x,t_y,0.0f,1.0f,1.0f,t_frame);
	}
	public static void g_DrawImage2(c_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		g_Frame.add("draw "+t_image.m_Name+" "+t_N(t_x)+" "+t_N(t_y)+" rot "+t_N(t_rotation)+" scale "+t_N(t_scaleX)+" "+t_N(t_scaleY)+" frame "+t_frame+t_State());
	}
	public static void g_DrawRect(float t_x,float t_y,float t_w,float t_h){
		g_Frame.add("rect "+t_N(t_x)+" "+t_N(t_y)+" "+t_N(t_w)+" "+t_N(t_h)+t_State());
	}
	public static void g_SetColor(float t_r,float t_g,float t_b){
		g_Color=t_N(t_r)+" "+t_N(t_g)+" "+t_N(t_b);
	}
	public static void g_SetAlpha(float t_alpha){
		g_Alpha=t_alpha;
	}
	// Blending changes pixels only, and there are none here.
	public static void g_SetBlend(int t_blend){
	}
	public static void g_Cls(float t_r,float t_g,float t_b){
		g_Frame.clear();
	}
	public static void g_PushMatrix(){
	}
	public static void g_PopMatrix(){
	}
	public static void g_Scale(float t_x,float t_y){
	}
	static String t_State(){
		return " color "+g_Color+" alpha "+t_N(g_Alpha);
	}
	// Whole numbers print without a fraction.
	static String t_N(float t_v){
		return t_v==(int)t_v?String.valueOf((int)t_v):String.valueOf(t_v);
	}
}
