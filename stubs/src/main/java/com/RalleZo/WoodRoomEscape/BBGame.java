package com.RalleZo.WoodRoomEscape;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Stand-in for the phone that hosts the game (no window, no touch screen): starts the program,
 * then reads commands from standard input, one a line. A frame is p_OnUpdate then p_OnRender,
 * paced at the app's update rate.
 *   tap X Y    a touch at device pixel X,Y, seen by the next update; then one frame
 *   wait N     N frames without a touch
 *   back       the back button; suspend, resume: the app leaves and comes back
 *   show       prints the draws of the last rendered frame
 * Usage: java com.RalleZo.WoodRoomEscape.BBGame [W H]
 */
public class BBGame{
	static c_App m_App=null;
	static boolean m_Ended=false;
	static long m_NextFrame=0;
	public static void main(String[] t_args) throws IOException{
		if(t_args.length>=2){
			bb_app.g_Width=Integer.parseInt(t_args[0]);
			bb_app.g_Height=Integer.parseInt(t_args[1]);
		}
		p_Start();
		BufferedReader t_in=new BufferedReader(new InputStreamReader(System.in));
		String t_line;
		while(!m_Ended && (t_line=t_in.readLine())!=null){
			String[] t_w=t_line.trim().split("\\s+");
			if(t_w[0].isEmpty() || t_w[0].startsWith("#")){
				continue;
			}
			if(t_w[0].equals("tap")){
				p_Pace();
				p_Tap(Float.parseFloat(t_w[1]),Float.parseFloat(t_w[2]));
			}else if(t_w[0].equals("wait")){
				for(int t_n=Integer.parseInt(t_w[1]);t_n>0;t_n-=1){
					p_Pace();
					p_Frame();
				}
			}else if(t_w[0].equals("back")){
				m_App.p_OnBack();
			}else if(t_w[0].equals("suspend")){
				m_App.p_OnSuspend();
			}else if(t_w[0].equals("resume")){
				m_App.p_OnResume();
			}else if(t_w[0].equals("show")){
				for(String t_draw : bb_graphics.g_Frame){
					p_Print(t_draw);
				}
			}else{
				System.err.println("unknown command: "+t_line);
			}
		}
	}
	// Starts the program as the phone does: the program's main, then the app's p_OnCreate.
	static void p_Start(){
		m_Ended=false;
		bb_WoodRoomEscape.bbMain();
		m_App.p_OnCreate();
	}
	// One frame, unpaced; touches are seen by this update only.
	static void p_Frame(){
		m_App.p_OnUpdate();
		bb_input.g_Hits=0;
		m_App.p_OnRender();
	}
	static void p_Tap(float t_x,float t_y){
		bb_input.g_X=t_x;
		bb_input.g_Y=t_y;
		bb_input.g_Hits+=1;
		p_Frame();
	}
	// Sleeps until the next frame is due at the update rate.
	static void p_Pace(){
		long t_now=System.nanoTime();
		m_NextFrame=Math.max(m_NextFrame+1000000000L/bb_app.g_UpdateRate,t_now);
		long t_wait=(m_NextFrame-t_now)/1000000L;
		if(t_wait>0){
			try{
				Thread.sleep(t_wait);
			}catch(InterruptedException t_e){
				Thread.currentThread().interrupt();
			}
		}
	}
	// True when the asset is on the classpath; prints "KIND NAME", or "missing NAME".
	static boolean p_Asset(String t_kind,String t_path){
		boolean t_found=BBGame.class.getResource("/"+t_path)!=null;
		p_Print((t_found?t_kind:"missing")+" "+t_path);
		return t_found;
	}
	static void p_Print(String t_line){
		System.out.println(t_line);
	}
}
