package com.RalleZo.WoodRoomEscape;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;

// Starts the game as the host does and drives it unpaced; the save lives under target/.
abstract class GameCase{
	static final String SAVE="target/test-state.txt";
	final ByteArrayOutputStream m_Out=new ByteArrayOutputStream();
	final PrintStream m_Std=System.out;
	c_WoodRoomEscape g;
	@Before
	public void setUp(){
		System.setOut(new PrintStream(m_Out,true));
		bb_app.g_StateFile=SAVE;
		bb_app.g_Width=800;
		bb_app.g_Height=450;
		bb_input.g_X=0.0f;
		bb_input.g_Y=0.0f;
		new File(SAVE).delete();
	}
	@After
	public void tearDown(){
		System.setOut(m_Std);
	}
	// A save of 59 fields, all 0 but the given index/value pairs.
	static String save(int... t_kv){
		int[] t_f=new int[59];
		for(int t_i=0;t_i<t_kv.length;t_i+=2){
			t_f[t_kv[t_i]]=t_kv[t_i+1];
		}
		StringBuilder t_s=new StringBuilder();
		for(int t_v : t_f){
			t_s.append(t_v).append(',');
		}
		return t_s.toString();
	}
	void start(String t_save) throws Exception{
		if(t_save!=null){
			Files.write(Paths.get(SAVE),t_save.getBytes());
		}
		BBGame.p_Start();
		g=(c_WoodRoomEscape)BBGame.m_App;
	}
	void frames(int t_n){
		for(int t_i=0;t_i<t_n;t_i+=1){
			BBGame.p_Frame();
		}
	}
	void tap(float t_x,float t_y){
		BBGame.p_Tap(t_x,t_y);
	}
	void slot(int t_k){
		tap(80*t_k+40,420);
	}
	void stash(int... t_items){
		java.util.Arrays.fill(g.m_Stash,0);
		System.arraycopy(t_items,0,g.m_Stash,0,t_items.length);
	}
	String out(){
		return m_Out.toString();
	}
	String scene(){
		return g.m_Scene.m_Name;
	}
	// From the start through the logo to the title.
	void title(String t_save) throws Exception{
		start(t_save);
		frames(260);
	}
	// From the title through the start text to the two start buttons, then one of them.
	void startButton(float t_x){
		tap(400,320);
		frames(13);
		tap(t_x,230);
		frames(13);
	}
	// A new game with the intro skipped: the dark room, nothing held.
	void play() throws Exception{
		title(null);
		startButton(250);
		tap(715,343);
	}
}
