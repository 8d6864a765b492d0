package com.RalleZo.WoodRoomEscape;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the engine's app module on the phone: the device's size, a real clock, the saved
 * state kept in a file (g_StateFile), and a browser that only prints the address.
 */
class bb_app{
	static int g_UpdateRate=60;
	static int g_Width=800;
	static int g_Height=450;
	static String g_StateFile="state.txt";
	static final long g_Start=System.currentTimeMillis();
	public static void g_SetUpdateRate(int t_rate){
		g_UpdateRate=t_rate;
	}
	public static int g_Millisecs(){
		return (int)(System.currentTimeMillis()-g_Start);
	}
	public static int g_DeviceWidth(){
		return g_Width;
	}
	public static int g_DeviceHeight(){
		return g_Height;
	}
	public static String g_LoadState(){
		Path t_path=Paths.get(g_StateFile);
		try{
			return Files.exists(t_path)?new String(Files.readAllBytes(t_path),StandardCharsets.UTF_8):"";
		}catch(IOException t_e){
			throw new RuntimeException(t_e);
		}
	}
	public static void g_SaveState(String t_state){
		try{
			Files.write(Paths.get(g_StateFile),t_state.getBytes(StandardCharsets.UTF_8));
		}catch(IOException t_e){
			throw new RuntimeException(t_e);
		}
		BBGame.p_Print("save "+t_state);
	}
	public static void g_OpenUrl(String t_url){
		BBGame.p_Print("url "+t_url);
	}
	public static void g_EndApp(){
		BBGame.p_Print("end");
		BBGame.m_Ended=true;
	}
}
