/*
 * Runs a single-room escape game on the app framework. p_OnCreate loads media, sets the scale
 * factors, resets the game and then restores saved progress. From then on p_OnUpdate and
 * p_OnRender drive everything from m_GameState, a number that selects the logo, title, intro, room
 * views or ending. Update tests touches against regions given in an 800 by 450 design space, moves
 * items through the ten-slot m_Stash and advances the progress counters. Render draws the current
 * m_Scene, the fire and the inventory bar, and runs timed animations that themselves switch
 * states. Progress is a fixed list of 59 integers that p_SaveGame writes and p_LoadGame reads back
 * in the same order, and an interstitial ad is shown after idle time in the room.
 */
package com.RalleZo.WoodRoomEscape;

class c_WoodRoomEscape extends c_App{
	String m_AdmobInterstitialID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * Created in p_OnCreate; p_OnResume and p_OnUpdate use it only after that.
	 */
	BBAdmobInterstitial m_FullScreen=null;
	c_Image m_HSlogo;
	c_Image m_TitleText;
	c_Image m_StartText;
	c_Image[] m_StartButton=new c_Image[2];
	c_Image[] m_MenuIcon=new c_Image[5];
	/**
	 * Indexed by item id, the same numbers stored in m_Stash; slot 0 is never loaded because 0
	 * marks an empty stash slot.
	 */
	c_Image[] m_ItemSprite=new c_Image[29];
	c_Image[] m_LillySprite=new c_Image[6];
	c_Image m_Font;
	c_Sound m_ClickSND;
	c_Sound m_GotItSND;
	c_Sound m_LightSND;
	c_Sound m_ElecSND;
	c_Sound m_StairsSND;
	c_Sound m_SlamSND;
	c_Sound m_PaperSND;
	c_Sound m_TinCanSND;
	c_Sound m_MatchSND;
	c_Sound m_CutterSND;
	c_Sound m_DrawerSND;
	c_Sound m_WiddleSND;
	c_Sound m_CutRagSND;
	c_Sound m_BulbSND;
	c_Sound m_GhostSND;
	c_Sound m_BreezeSND;
	c_Sound m_CryingSND;
	c_Sound m_ChopSND;
	c_Sound m_DropSND;
	c_Sound m_GasSND;
	c_Sound m_BurnSND;
	c_Sound m_BlowSND;
	c_Sound m_IgniteSND;
	/**
	 * Frames left on the logo screen; p_OnRender shows the logo while the count is above 60 and
	 * moves to the title at zero.
	 */
	int m_LogoTMR=0;
	/**
	 * Ratios of device size to the 800 by 450 design size; p_TapRegion scales touch regions by
	 * them and p_ScaleToDevice scales all drawing by them.
	 */
	float m_Xsc=0.0f;
	float m_Ysc=0.0f;
	/**
	 * Fixed pool of 200 flame particles that p_RenderFire reuses through their m_Alive flag.
	 */
	c_TheFire m_Flames[]=new c_TheFire[200];
	/**
	 * Scale of the pressed start graphic: above 1.0 means a press zoom is shrinking back, exactly
	 * 1.0 means idle.
	 */
	float m_StartSC=0.0f;
	/**
	 * Stash slot indices 0 to 9 of the latest tap and the one before it; 10 or more means none, so
	 * code checks for a value below 10 before indexing m_Stash.
	 */
	int m_Selected1=0;
	int m_Selected2=0;
	/**
	 * Item id of a close-up drawn over the scene (21 or 22), 0 when there is none; while it is
	 * non-zero, taps on the scene are not handled.
	 */
	int m_ItemView=0;
	/**
	 * Frame countdown that drives the title-screen flicker in p_OnRender.
	 */
	int m_FlickerCTR=0;
	/**
	 * Alpha of the final ghost in the stairway view. It falls from 1.0 only there and only once
	 * the fire is lit, and reaching 0 unlocks the exit. It is not in the save data, so every reset
	 * sets it back to 1.0.
	 */
	float m_AlphaFinal=0.0f;
	boolean m_LightsOn=false;
	boolean m_PuzzleView=false;
	/**
	 * 1 once the intro has played or been skipped; decides whether continuing plays the intro.
	 */
	int m_Started=0;
	/**
	 * Main progress stage, 1 to 11; it also picks the LightWall image number shown while the
	 * lights are on.
	 */
	int m_GameCTR=0;
	/**
	 * Steps of building the fire, 0 to 3; 3 means it is burning.
	 */
	int m_BurnCTR=0;
	/**
	 * Frames left until the burning sound is replayed.
	 */
	int m_FlameCTR=0;
	/**
	 * Window stage 1 to 3, which is also the TheWindow image number.
	 */
	int m_WindowCTR=0;
	/**
	 * Bulb in the ceiling socket: 1, 2, 3 or 4. p_SwapBulbs maps these to item ids 16, 13, 14 and
	 * 15, and p_SetBulbColor maps them to tints.
	 */
	int m_LightBulbCTR=0;
	int m_SetLantern=0;
	/**
	 * Got flags are 0 or 1 and record that a pickup already happened. The item therefore never
	 * spawns again, even after it has left the stash.
	 */
	int m_GotKnife=0;
	int m_GotParchment=0;
	int m_GotMatches=0;
	int m_GotMatch=0;
	int m_GotCutters=0;
	int m_GotWood=0;
	int m_GotRag=0;
	int m_GotHandle=0;
	int m_GotLantern=0;
	int m_GotOrgBulb=0;
	int m_GotRedBulb=0;
	int m_GotBlkBulb=0;
	int m_GotPaper=0;
	int m_GotGasCan=0;
	int m_GotAxeHead=0;
	int m_GotAxe=0;
	int m_GotRemains=0;
	/**
	 * Give flags become 1 when a ghost animation finishes, which makes the matching pickup appear
	 * on the lit wall.
	 */
	int m_GivePaper=0;
	int m_GiveGasCan=0;
	int m_GiveAxeHead=0;
	/**
	 * Three combination digits per drawer lock: drawer d uses indices d*3 to d*3+2, each 0 to 9.
	 */
	int m_Digits[]=new int[9];
	/**
	 * Ten inventory slots holding item ids, 0 when empty.
	 */
	int m_Stash[]=new int[10];
	/**
	 * One entry per drawer: 1 while it is locked, 0 once it is opened.
	 */
	int m_Locked[]=new int[3];
	/**
	 * One entry per colored bulb (ids 13, 14, 15 in order): 1 once its ghost animation has
	 * finished, so it does not replay.
	 */
	int m_Appeared[]=new int[3];
	/**
	 * Clue flags set when the player sees a clue; each drawer opens only when its own clues are
	 * set.
	 */
	int m_DigitClue[]=new int[7];
	c_Image m_Scene;
	boolean m_AdsFree=false;
	/**
	 * Millisecs time at which the next idle interstitial is shown.
	 */
	int m_ShowAdIdle=0;
	/**
	 * Screen selector: 1 logo, 2 title, 3 hint page, 4 start choice, 5 intro, 6 exit fade, 7
	 * escaped screen, 8 dark room, 9 lit wall, 10 clue wall, 11 window, 12 stairway. All states
	 * above 7 share the room input and drawing.
	 */
	int m_GameState=0;
	/**
	 * Next sound channel for p_RenderChannel; it cycles from 0 to 10.
	 */
	int m_Channel=0;
	int m_VideoClicks=0;
	/**
	 * True while a start-choice press zoom runs; it blocks further presses.
	 */
	boolean m_StartTap=false;
	/**
	 * Which start button was pressed: 0 is the one that fully resets the game, 1 continues.
	 */
	int m_StartID=0;
	/**
	 * Drawer shown in the puzzle view, 0 to 2.
	 */
	int m_DrawerCTR=0;
	/**
	 * Effect values shared by whichever animation is running (intro, ghost appearances, stairway
	 * ghost, exit fade); each starter sets the ones it uses.
	 */
	float m_AlphaFX_1=0.0f;
	float m_ImageFX_X=0.0f;
	float m_ImageFX_Y=0.0f;
	float m_ImageFX_SC=0.0f;
	float m_ImageFX_XS=0.0f;
	float m_ImageFX_YS=0.0f;
	/**
	 * Phase 1 to 3 of the intro animation.
	 */
	int m_IntroCTR=0;
	float m_AlphaFX_2=0.0f;
	/**
	 * Array sizes are fixed at declaration; this only nulls the media references, which
	 * p_LoadMedia fills in later.
	 */
	c_WoodRoomEscape(){
		m_HSlogo=null;
		m_TitleText=null;
		m_StartText=null;
		for(int t_x=0;t_x<=1;t_x=t_x+1){
			m_StartButton[t_x]=null;
		}
		for(int t_z=0;t_z<=4;t_z=t_z+1){
			m_MenuIcon[t_z]=null;
		}
		for(int t_y=0;t_y<=28;t_y=t_y+1){
			m_ItemSprite[t_y]=null;
		}
		for(int t_x2=0;t_x2<=5;t_x2=t_x2+1){
			m_LillySprite[t_x2]=null;
		}
		m_Font=null;
		m_ClickSND=null;
		m_GotItSND=null;
		m_LightSND=null;
		m_ElecSND=null;
		m_StairsSND=null;
		m_SlamSND=null;
		m_PaperSND=null;
		m_TinCanSND=null;
		m_MatchSND=null;
		m_CutterSND=null;
		m_DrawerSND=null;
		m_WiddleSND=null;
		m_CutRagSND=null;
		m_BulbSND=null;
		m_GhostSND=null;
		m_BreezeSND=null;
		m_CryingSND=null;
		m_ChopSND=null;
		m_DropSND=null;
		m_GasSND=null;
		m_BurnSND=null;
		m_BlowSND=null;
		m_IgniteSND=null;
	}
	/**
	 * Runs the framework's App setup and returns this so the call can be chained after
	 * construction.
	 */
	public final c_WoodRoomEscape m_WoodRoomEscape_new(){
		super.m_App_new();
		return this;
	}
	/**
	 * Loads every image and sound once at startup; all of them must be loaded before any render or
	 * update uses them.
	 */
	public final void p_LoadMedia(){
		m_HSlogo=bb_graphics.g_LoadImage("HSGR_logo.png",1,1);
		m_TitleText=bb_graphics.g_LoadImage("TitleText.png",1,1);
		m_StartText=bb_graphics.g_LoadImage("StartGame.png",1,1);
		m_StartButton[0]=bb_graphics.g_LoadImage("StartButton0.png",1,1);
		m_StartButton[1]=bb_graphics.g_LoadImage("StartButton1.png",1,1);
		m_MenuIcon[0]=bb_graphics.g_LoadImage("IconHelp.png",1,1);
		m_MenuIcon[1]=bb_graphics.g_LoadImage("IconGames.png",1,1);
		m_MenuIcon[2]=bb_graphics.g_LoadImage("IconTW.png",1,1);
		m_MenuIcon[3]=bb_graphics.g_LoadImage("IconX.png",1,1);
		m_MenuIcon[4]=bb_graphics.g_LoadImage("IconFB.png",1,1);
		m_ItemSprite[1]=bb_graphics.g_LoadImage("Knife.png",1,1);
		m_ItemSprite[2]=bb_graphics.g_LoadImage("MatchBox.png",1,1);
		m_ItemSprite[3]=bb_graphics.g_LoadImage("Match.png",1,1);
		m_ItemSprite[4]=bb_graphics.g_LoadImage("LitMatch.png",1,1);
		m_ItemSprite[5]=bb_graphics.g_LoadImage("WoodStick.png",1,1);
		m_ItemSprite[6]=bb_graphics.g_LoadImage("AxeHead.png",1,1);
		m_ItemSprite[7]=bb_graphics.g_LoadImage("AxeHandle.png",1,1);
		m_ItemSprite[8]=bb_graphics.g_LoadImage("OldRag.png",1,1);
		m_ItemSprite[9]=bb_graphics.g_LoadImage("Lantern.png",1,1);
		m_ItemSprite[10]=bb_graphics.g_LoadImage("GasCan.png",1,1);
		m_ItemSprite[11]=bb_graphics.g_LoadImage("Cutters.png",1,1);
		m_ItemSprite[12]=bb_graphics.g_LoadImage("PaperWad.png",1,1);
		m_ItemSprite[13]=bb_graphics.g_LoadImage("OrangeBulb.png",1,1);
		m_ItemSprite[14]=bb_graphics.g_LoadImage("RedBulb.png",1,1);
		m_ItemSprite[15]=bb_graphics.g_LoadImage("PurpleBulb.png",1,1);
		m_ItemSprite[16]=bb_graphics.g_LoadImage("WhiteBulb.png",1,1);
		m_ItemSprite[17]=bb_graphics.g_LoadImage("Remains.png",1,1);
		m_ItemSprite[18]=bb_graphics.g_LoadImage("LitLantern.png",1,1);
		m_ItemSprite[19]=bb_graphics.g_LoadImage("BoneRag.png",1,1);
		m_ItemSprite[20]=bb_graphics.g_LoadImage("Parchment.png",1,1);
		m_ItemSprite[21]=bb_graphics.g_LoadImage("ParchmentLG.png",1,1);
		m_ItemSprite[22]=bb_graphics.g_LoadImage("NewsPaperLG.png",1,1);
		m_ItemSprite[23]=bb_graphics.g_LoadImage("LockNums.png",1,1);
		m_ItemSprite[24]=bb_graphics.g_LoadImage("WindLock.png",1,1);
		m_ItemSprite[25]=bb_graphics.g_LoadImage("HashLock.png",1,1);
		m_ItemSprite[26]=bb_graphics.g_LoadImage("RomanLock.png",1,1);
		m_ItemSprite[27]=bb_graphics.g_LoadImage("Axe.png",1,1);
		m_ItemSprite[28]=bb_graphics.g_LoadImage("Flame.png",1,1);
		m_LillySprite[0]=bb_graphics.g_LoadImage("LillyHover1.png",1,1);
		m_LillySprite[1]=bb_graphics.g_LoadImage("LillyHover2.png",1,1);
		m_LillySprite[2]=bb_graphics.g_LoadImage("LillyBack1.png",1,1);
		m_LillySprite[3]=bb_graphics.g_LoadImage("LillyBack2.png",1,1);
		m_LillySprite[4]=bb_graphics.g_LoadImage("LillySit1.png",1,1);
		m_LillySprite[5]=bb_graphics.g_LoadImage("LillySit2.png",1,1);
		// Ten frames, one per digit, so a digit value can be drawn by using it as the frame index.
		m_Font=bb_graphics.g_LoadImage("Numbers.png",10,c_Image.m_DefaultFlags);
		m_ClickSND=bb_audio.g_LoadSound("Click.mp3");
		m_GotItSND=bb_audio.g_LoadSound("Award.mp3");
		m_LightSND=bb_audio.g_LoadSound("LightTap.mp3");
		m_ElecSND=bb_audio.g_LoadSound("Electric.mp3");
		m_StairsSND=bb_audio.g_LoadSound("UpStairs.mp3");
		m_SlamSND=bb_audio.g_LoadSound("BigSlam.mp3");
		m_PaperSND=bb_audio.g_LoadSound("Paper.mp3");
		m_TinCanSND=bb_audio.g_LoadSound("CanLid.mp3");
		m_MatchSND=bb_audio.g_LoadSound("Match.mp3");
		m_CutterSND=bb_audio.g_LoadSound("CutWire.mp3");
		m_DrawerSND=bb_audio.g_LoadSound("Drawer.mp3");
		m_WiddleSND=bb_audio.g_LoadSound("Widdle.mp3");
		m_CutRagSND=bb_audio.g_LoadSound("CutRag.mp3");
		m_BulbSND=bb_audio.g_LoadSound("LightBulb.mp3");
		m_GhostSND=bb_audio.g_LoadSound("Ghost.mp3");
		m_BreezeSND=bb_audio.g_LoadSound("Breeze.mp3");
		m_CryingSND=bb_audio.g_LoadSound("Crying.mp3");
		m_ChopSND=bb_audio.g_LoadSound("AxeChop.mp3");
		m_DropSND=bb_audio.g_LoadSound("CanDrop.mp3");
		m_GasSND=bb_audio.g_LoadSound("PourGas.mp3");
		m_BurnSND=bb_audio.g_LoadSound("Burning.ogg");
		m_BlowSND=bb_audio.g_LoadSound("BlowOut.mp3");
		m_IgniteSND=bb_audio.g_LoadSound("Ignite.mp3");
	}
	// action: 0 = create the flames, 1 = put all out, 2 = draw and move live flames, 3 = spawn one flame
	public final void p_RenderFire(int t_action){
		// Makes action 3 revive only the first dead flame it finds, so each call spawns at most
		// one.
		boolean t_found=false;
		for(int t_f=0;t_f<=199;t_f=t_f+1){
			if(t_action==0){
				// Action 0 must run before any other action, because the others dereference every
				// entry of the pool.
				m_Flames[t_f]=new c_TheFire().m_TheFire_new();
			}else{
				if(t_action==1){
					m_Flames[t_f].m_Alive=false;
				}else{
					if(t_action==2){
						if(m_Flames[t_f].m_Alive){
							// Draws at 0.4 alpha with blend mode 1, then restores blend 0 and full
							// alpha so later drawing is unaffected.
							bb_graphics.g_SetAlpha(0.4f);
							bb_graphics.g_SetBlend(1);
							bb_graphics.g_DrawImage2(m_ItemSprite[28],m_Flames[t_f].m_X,m_Flames[t_f].m_Y,0.0f,m_Flames[t_f].m_SC,m_Flames[t_f].m_SC,0);
							bb_graphics.g_SetBlend(0);
							bb_graphics.g_SetAlpha(1.0f);
							// The int cast truncates every step. From Y 240, speed 0.5 gives
							// 239.5, stored as 239, and speed 1.5 gives 238, so while Y is a
							// positive whole number a flame rises 1 or 2 units per frame.
							m_Flames[t_f].m_Y=(int)(m_Flames[t_f].m_Y-m_Flames[t_f].m_YS);
							// Shrinks 0.03 per frame. A flame starting at scale 2.0 lives about
							// (2.0-0.1)/0.03, roughly 64 frames, and one at 0.8 about 24 frames,
							// so one spawn per frame keeps about 64 alive, well within the 200
							// slots.
							m_Flames[t_f].m_SC-=0.03f;
							if(m_Flames[t_f].m_SC<=0.1f){
								m_Flames[t_f].m_Alive=false;
							}
						}
					}else{
						if(t_action==3){
							if(!m_Flames[t_f].m_Alive && !t_found){
								m_Flames[t_f].m_Alive=true;
								// New flames start at the base y 240 with a random x of 176 to
								// 216, a rise speed of 0.5 to 1.5 and a scale of 0.8 to 2.0; if no
								// flame is free, nothing spawns.
								m_Flames[t_f].m_Y=240;
								m_Flames[t_f].m_X=(int)(bb_random.g_Rnd2(176.0f,216.0f));
								m_Flames[t_f].m_YS=bb_random.g_Rnd2(0.5f,1.5f);
								m_Flames[t_f].m_SC=bb_random.g_Rnd2(0.8f,2.0f);
								t_found=true;
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Replaces the current backdrop. Every screen draws m_Scene centred at 400,225 in design
	 * space, so the chosen file decides what the player sees.
	 */
	public final void p_LoadScene(String t_gfxName){
		m_Scene=bb_graphics.g_LoadImage(t_gfxName,1,1);
	}
	/**
	 * A partial reset (false) clears only view and selection state and keeps progress. A full
	 * reset (true) also returns every progress field to the start of the game.
	 */
	public final void p_ResetGame(boolean t_fullReset){
		// Puts out all flames, so m_Flames must already have been filled by p_RenderFire(0).
		p_RenderFire(1);
		m_StartSC=1.0f;
		m_StartTap=false;
		// 10 marks that no slot is selected.
		m_Selected1=10;
		m_Selected2=10;
		m_ItemView=0;
		// 1 makes the title flicker roll a new random delay on the next frame.
		m_FlickerCTR=1;
		m_AlphaFinal=1.0f;
		m_LightsOn=false;
		m_PuzzleView=false;
		if(t_fullReset){
			m_Started=0;
			// Counters whose first stage is 1 start at 1, not 0, because they double as image
			// numbers.
			m_GameCTR=1;
			m_BurnCTR=0;
			m_FlameCTR=0;
			m_WindowCTR=1;
			m_LightBulbCTR=1;
			m_SetLantern=0;
			m_GotKnife=0;
			m_GotParchment=0;
			m_GotMatches=0;
			m_GotMatch=0;
			m_GotCutters=0;
			m_GotWood=0;
			m_GotRag=0;
			m_GotHandle=0;
			m_GotLantern=0;
			m_GotOrgBulb=0;
			m_GotRedBulb=0;
			m_GotBlkBulb=0;
			m_GotPaper=0;
			m_GotGasCan=0;
			m_GotAxeHead=0;
			m_GotAxe=0;
			m_GotRemains=0;
			m_GivePaper=0;
			m_GiveGasCan=0;
			m_GiveAxeHead=0;
			for(int t_x=0;t_x<=8;t_x=t_x+1){
				m_Digits[t_x]=0;
			}
			for(int t_y=0;t_y<=9;t_y=t_y+1){
				m_Stash[t_y]=0;
			}
			for(int t_z=0;t_z<=2;t_z=t_z+1){
				// All three drawers start locked and no ghost has appeared.
				m_Locked[t_z]=1;
				m_Appeared[t_z]=0;
			}
			for(int t_x2=0;t_x2<=6;t_x2=t_x2+1){
				m_DigitClue[t_x2]=0;
			}
		}
		// Every reset returns to the plain dark-room backdrop.
		p_LoadScene("DarkRoom1.png");
		// Restarts the idle-ad clock from now.
		if(!m_AdsFree){
			m_ShowAdIdle=bb_app.g_Millisecs();
		}
	}
	// Returns the n-th character (1-based) of the string
	public final String p_GetStrChar(String t_src,int t_n){
		if(t_n<0){
			bb_std_lang.error("Illegal call. Index must be greater than zero.");
		}
		// Slicing from n-1 up to n yields one character when n runs from 1 to the length.
		return bb_std_lang.slice(t_src,t_n-1,t_n);
	}
	// The saved state is a comma-separated list of numbers in the order written by p_SaveGame
	public final void p_LoadGame(){
		int t_storeID=0;
		String t_value="";
		// An empty string means nothing has been saved yet, so the reset defaults set in
		// p_OnCreate stay.
		String t_saveData=bb_app.g_LoadState();
		if(t_saveData.length()!=0){
			int t_x=0;
			// Characters are appended to t_value until a comma ends the field. Because p_SaveGame
			// puts a comma after every field, the last field is stored too.
			while(t_x<=t_saveData.length()){
				String t_c=p_GetStrChar(t_saveData,t_x);
				if(t_c.compareTo(",")==0){
					// Field order must match p_SaveGame: 0-9 stash, 10-36 counters and flags,
					// 37-45 digits, 46-48 locks, 49-51 appearances, 52-58 clues. For text starting
					// "20,2," slot 0 gets 20 and slot 1 gets 2. A field Integer.parseInt cannot
					// read throws NumberFormatException, and fields after index 58 are ignored.
					if(t_storeID==0){
						m_Stash[t_storeID]=Integer.parseInt(t_value.trim());
					}else{
						if(t_storeID==1){
							m_Stash[t_storeID]=Integer.parseInt(t_value.trim());
						}else{
							if(t_storeID==2){
								m_Stash[t_storeID]=Integer.parseInt(t_value.trim());
							}else{
								if(t_storeID==3){
									m_Stash[t_storeID]=Integer.parseInt(t_value.trim());
								}else{
									if(t_storeID==4){
										m_Stash[t_storeID]=Integer.parseInt(t_value.trim());
									}else{
										if(t_storeID==5){
											m_Stash[t_storeID]=Integer.parseInt(t_value.trim());
										}else{
											if(t_storeID==6){
												m_Stash[t_storeID]=Integer.parseInt(t_value.trim());
											}else{
												if(t_storeID==7){
													m_Stash[t_storeID]=Integer.parseInt(t_value.trim());
												}else{
													if(t_storeID==8){
														m_Stash[t_storeID]=Integer.parseInt(t_value.trim());
													}else{
														if(t_storeID==9){
															m_Stash[t_storeID]=Integer.parseInt(t_value.trim());
														}else{
															if(t_storeID==10){
																m_Started=Integer.parseInt(t_value.trim());
															}else{
																if(t_storeID==11){
																	m_GameCTR=Integer.parseInt(t_value.trim());
																}else{
																	if(t_storeID==12){
																		m_BurnCTR=Integer.parseInt(t_value.trim());
																	}else{
																		if(t_storeID==13){
																			m_FlameCTR=Integer.parseInt(t_value.trim());
																		}else{
																			if(t_storeID==14){
																				m_WindowCTR=Integer.parseInt(t_value.trim());
																			}else{
																				if(t_storeID==15){
																					m_LightBulbCTR=Integer.parseInt(t_value.trim());
																				}else{
																					if(t_storeID==16){
																						m_SetLantern=Integer.parseInt(t_value.trim());
																					}else{
																						if(t_storeID==17){
																							m_GotKnife=Integer.parseInt(t_value.trim());
																						}else{
																							if(t_storeID==18){
																								m_GotParchment=Integer.parseInt(t_value.trim());
																							}else{
																								if(t_storeID==19){
																									m_GotMatches=Integer.parseInt(t_value.trim());
																								}else{
																									if(t_storeID==20){
																										m_GotMatch=Integer.parseInt(t_value.trim());
																									}else{
																										if(t_storeID==21){
																											m_GotCutters=Integer.parseInt(t_value.trim());
																										}else{
																											if(t_storeID==22){
																												m_GotWood=Integer.parseInt(t_value.trim());
																											}else{
																												if(t_storeID==23){
																													m_GotRag=Integer.parseInt(t_value.trim());
																												}else{
																													if(t_storeID==24){
																														m_GotHandle=Integer.parseInt(t_value.trim());
																													}else{
																														if(t_storeID==25){
																															m_GotLantern=Integer.parseInt(t_value.trim());
																														}else{
																															if(t_storeID==26){
																																m_GotOrgBulb=Integer.parseInt(t_value.trim());
																															}else{
																																if(t_storeID==27){
																																	m_GotRedBulb=Integer.parseInt(t_value.trim());
																																}else{
																																	if(t_storeID==28){
																																		m_GotBlkBulb=Integer.parseInt(t_value.trim());
																																	}else{
																																		if(t_storeID==29){
																																			m_GotPaper=Integer.parseInt(t_value.trim());
																																		}else{
																																			if(t_storeID==30){
																																				m_GotGasCan=Integer.parseInt(t_value.trim());
																																			}else{
																																				if(t_storeID==31){
																																					m_GotAxeHead=Integer.parseInt(t_value.trim());
																																				}else{
																																					if(t_storeID==32){
																																						m_GotAxe=Integer.parseInt(t_value.trim());
																																					}else{
																																						if(t_storeID==33){
																																							m_GotRemains=Integer.parseInt(t_value.trim());
																																						}else{
																																							if(t_storeID==34){
																																								m_GivePaper=Integer.parseInt(t_value.trim());
																																							}else{
																																								if(t_storeID==35){
																																									m_GiveGasCan=Integer.parseInt(t_value.trim());
																																								}else{
																																									if(t_storeID==36){
																																										m_GiveAxeHead=Integer.parseInt(t_value.trim());
																																									}else{
																																										if(t_storeID==37){
																																											m_Digits[0]=Integer.parseInt(t_value.trim());
																																										}else{
																																											if(t_storeID==38){
																																												m_Digits[1]=Integer.parseInt(t_value.trim());
																																											}else{
																																												if(t_storeID==39){
																																													m_Digits[2]=Integer.parseInt(t_value.trim());
																																												}else{
																																													if(t_storeID==40){
																																														m_Digits[3]=Integer.parseInt(t_value.trim());
																																													}else{
																																														if(t_storeID==41){
																																															m_Digits[4]=Integer.parseInt(t_value.trim());
																																														}else{
																																															if(t_storeID==42){
																																																m_Digits[5]=Integer.parseInt(t_value.trim());
																																															}else{
																																																if(t_storeID==43){
																																																	m_Digits[6]=Integer.parseInt(t_value.trim());
																																																}else{
																																																	if(t_storeID==44){
																																																		m_Digits[7]=Integer.parseInt(t_value.trim());
																																																	}else{
																																																		if(t_storeID==45){
																																																			m_Digits[8]=Integer.parseInt(t_value.trim());
																																																		}else{
																																																			if(t_storeID==46){
																																																				m_Locked[0]=Integer.parseInt(t_value.trim());
																																																			}else{
																																																				if(t_storeID==47){
																																																					m_Locked[1]=Integer.parseInt(t_value.trim());
																																																				}else{
																																																					if(t_storeID==48){
																																																						m_Locked[2]=Integer.parseInt(t_value.trim());
																																																					}else{
																																																						if(t_storeID==49){
																																																							m_Appeared[0]=Integer.parseInt(t_value.trim());
																																																						}else{
																																																							if(t_storeID==50){
																																																								m_Appeared[1]=Integer.parseInt(t_value.trim());
																																																							}else{
																																																								if(t_storeID==51){
																																																									m_Appeared[2]=Integer.parseInt(t_value.trim());
																																																								}else{
																																																									if(t_storeID==52){
																																																										m_DigitClue[0]=Integer.parseInt(t_value.trim());
																																																									}else{
																																																										if(t_storeID==53){
																																																											m_DigitClue[1]=Integer.parseInt(t_value.trim());
																																																										}else{
																																																											if(t_storeID==54){
																																																												m_DigitClue[2]=Integer.parseInt(t_value.trim());
																																																											}else{
																																																												if(t_storeID==55){
																																																													m_DigitClue[3]=Integer.parseInt(t_value.trim());
																																																												}else{
																																																													if(t_storeID==56){
																																																														m_DigitClue[4]=Integer.parseInt(t_value.trim());
																																																													}else{
																																																														if(t_storeID==57){
																																																															m_DigitClue[5]=Integer.parseInt(t_value.trim());
																																																														}else{
																																																															if(t_storeID==58){
																																																																m_DigitClue[6]=Integer.parseInt(t_value.trim());
																																																															}
																																																														}
																																																													}
																																																												}
																																																											}
																																																										}
																																																									}
																																																								}
																																																							}
																																																						}
																																																					}
																																																				}
																																																			}
																																																		}
																																																	}
																																																}
																																															}
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					// Clears the buffer and moves to the next field index after each comma.
					t_value="";
					t_storeID+=1;
				}else{
					t_value=t_value+t_c;
				}
				t_x+=1;
			}
		}
	}
	/**
	 * Order matters here. Media loads before anything draws, and the flame pool exists before
	 * p_ResetGame puts flames out. The full reset runs before p_LoadGame, so saved values
	 * overwrite the defaults and a missing save leaves a fresh game.
	 */
	@Override
	public final int p_OnCreate(){
		bb_app.g_SetUpdateRate(60);
		// Seeds the random generator from the clock so the flicker and the flames differ on each
		// launch.
		bb_random.g_Seed=bb_app.g_Millisecs();
		m_FullScreen=BBAdmobInterstitial.GetAdmobInterstitial(m_AdmobInterstitialID);
		p_LoadMedia();
		m_LogoTMR=260;
		// Scale from the 800 by 450 design size; for example, a 1280 by 720 device gives 1.6 on
		// both axes.
		m_Xsc=bb_math.g_Abs2(bb_app.g_DeviceWidth()/800.0f);
		m_Ysc=bb_math.g_Abs2(bb_app.g_DeviceHeight()/450.0f);
		p_RenderFire(0);
		p_ResetGame(true);
		p_LoadGame();
		// Starts on the logo screen.
		m_GameState=1;
		return 1;
	}
	/**
	 * Writes 59 integers, each followed by a comma, in the fixed order p_LoadGame reads. Changing
	 * the order or adding a field needs the same change there and a larger array here.
	 */
	public final void p_SaveGame(){
		int[] t_storeNums=new int[59];
		String t_value="";
		for(int t_x=0;t_x<=9;t_x=t_x+1){
			t_storeNums[t_x]=m_Stash[t_x];
		}
		t_storeNums[10]=m_Started;
		t_storeNums[11]=m_GameCTR;
		t_storeNums[12]=m_BurnCTR;
		t_storeNums[13]=m_FlameCTR;
		t_storeNums[14]=m_WindowCTR;
		t_storeNums[15]=m_LightBulbCTR;
		t_storeNums[16]=m_SetLantern;
		t_storeNums[17]=m_GotKnife;
		t_storeNums[18]=m_GotParchment;
		t_storeNums[19]=m_GotMatches;
		t_storeNums[20]=m_GotMatch;
		t_storeNums[21]=m_GotCutters;
		t_storeNums[22]=m_GotWood;
		t_storeNums[23]=m_GotRag;
		t_storeNums[24]=m_GotHandle;
		t_storeNums[25]=m_GotLantern;
		t_storeNums[26]=m_GotOrgBulb;
		t_storeNums[27]=m_GotRedBulb;
		t_storeNums[28]=m_GotBlkBulb;
		t_storeNums[29]=m_GotPaper;
		t_storeNums[30]=m_GotGasCan;
		t_storeNums[31]=m_GotAxeHead;
		t_storeNums[32]=m_GotAxe;
		t_storeNums[33]=m_GotRemains;
		t_storeNums[34]=m_GivePaper;
		t_storeNums[35]=m_GiveGasCan;
		t_storeNums[36]=m_GiveAxeHead;
		t_storeNums[37]=m_Digits[0];
		t_storeNums[38]=m_Digits[1];
		t_storeNums[39]=m_Digits[2];
		t_storeNums[40]=m_Digits[3];
		t_storeNums[41]=m_Digits[4];
		t_storeNums[42]=m_Digits[5];
		t_storeNums[43]=m_Digits[6];
		t_storeNums[44]=m_Digits[7];
		t_storeNums[45]=m_Digits[8];
		t_storeNums[46]=m_Locked[0];
		t_storeNums[47]=m_Locked[1];
		t_storeNums[48]=m_Locked[2];
		t_storeNums[49]=m_Appeared[0];
		t_storeNums[50]=m_Appeared[1];
		t_storeNums[51]=m_Appeared[2];
		t_storeNums[52]=m_DigitClue[0];
		t_storeNums[53]=m_DigitClue[1];
		t_storeNums[54]=m_DigitClue[2];
		t_storeNums[55]=m_DigitClue[3];
		t_storeNums[56]=m_DigitClue[4];
		t_storeNums[57]=m_DigitClue[5];
		t_storeNums[58]=m_DigitClue[6];
		for(int t_x2=0;t_x2<=58;t_x2=t_x2+1){
			t_value=t_value+String.valueOf(t_storeNums[t_x2])+",";
		}
		bb_app.g_SaveState(t_value);
	}
	/**
	 * Back on the logo quits, and back on the title saves and quits. Back anywhere else returns to
	 * the title with a partial reset, which keeps progress. Music and channel 12, used by the
	 * intro's stairs sound, are stopped first.
	 */
	@Override
	public final int p_OnBack(){
		bb_audio.g_StopMusic();
		bb_audio.g_StopChannel(12);
		if(m_GameState==1){
			bb_app.g_EndApp();
		}else{
			if(m_GameState==2){
				p_SaveGame();
				bb_app.g_EndApp();
			}else{
				p_ResetGame(false);
				m_GameState=2;
			}
		}
		return 1;
	}
	/**
	 * Saves every time the app is suspended, so progress persists even if the app never resumes.
	 */
	@Override
	public final int p_OnSuspend(){
		p_SaveGame();
		return 1;
	}
	/**
	 * Shows an interstitial on return only in the room states, then pushes the idle ad 20 seconds
	 * ahead so a second one does not follow at once.
	 */
	@Override
	public final int p_OnResume(){
		if(!m_AdsFree){
			if(m_GameState>7){
				m_FullScreen.ShowAdViewInterstitial();
			}
			m_ShowAdIdle=bb_app.g_Millisecs()+20000;
		}
		return 1;
	}
	// True if the touch lies inside the scaled rectangle; a non-zero stashItem also requires that item to be selected
	public final boolean p_TapRegion(float t_x1,float t_y1,float t_x2,float t_y2,int t_stashItem){
		float t_MX=bb_input.g_MouseX();
		float t_MY=bb_input.g_MouseY();
		// Regions are given in design units and scaled to device pixels; with m_Xsc 2, the x range
		// 540 to 800 becomes 1080 to 1600. Edges are exclusive.
		t_x1=t_x1*m_Xsc;
		t_x2=t_x2*m_Xsc;
		t_y1=t_y1*m_Ysc;
		t_y2=t_y2*m_Ysc;
		boolean t_result=t_MX>t_x1 && t_MY>t_y1 && t_MX<t_x2 && t_MY<t_y2;
		if(t_stashItem!=0){
			// The short-circuit keeps m_Stash from being indexed when nothing is selected
			// (m_Selected1 is 10 or more).
			t_result=t_result && m_Selected1<10 && t_stashItem==m_Stash[m_Selected1];
		}
		return t_result;
	}
	/**
	 * Plays effects round-robin over channels 0 to 10, so up to eleven can overlap and a twelfth
	 * replaces the oldest. Channel 12 is left to the intro's stairs sound.
	 */
	public final void p_RenderChannel(c_Sound t_soundEffect){
		bb_audio.g_PlaySound(t_soundEffect,m_Channel,0);
		m_Channel+=1;
		if(m_Channel>10){
			m_Channel=0;
		}
	}
	// Busy-waits for the given number of milliseconds
	public final void p_DelayMsecs(int t_amount){
		// Blocks the calling thread for the whole delay, so the game neither updates nor draws in
		// the meantime.
		int t_goal=bb_app.g_Millisecs()+t_amount;
		int t_now=bb_app.g_Millisecs();
		while(t_now<t_goal){
			t_now=bb_app.g_Millisecs();
		}
	}
	/**
	 * True if any slot is empty. Pickups check this before adding, because p_StashAdd cannot store
	 * into a full stash.
	 */
	public final boolean p_StashSpace(){
		boolean t_storeSpace=false;
		for(int t_x=0;t_x<=9;t_x=t_x+1){
			if(m_Stash[t_x]==0){
				t_storeSpace=true;
			}
		}
		return t_storeSpace;
	}
	/**
	 * Ignores an id that is already present, so an item is never held twice. A new item goes into
	 * the first empty slot and clears the selection; with no empty slot it is dropped without
	 * notice.
	 */
	public final void p_StashAdd(int t_item){
		boolean t_isNew=true;
		for(int t_x=0;t_x<=9;t_x=t_x+1){
			if(m_Stash[t_x]==t_item){
				t_isNew=false;
			}
		}
		if(t_isNew){
			for(int t_y=0;t_y<=9;t_y=t_y+1){
				if(m_Stash[t_y]==0){
					m_Stash[t_y]=t_item;
					break;
				}
			}
			m_Selected1=10;
		}
	}
	/**
	 * Empties only the first slot holding the id and does nothing when the id is absent.
	 */
	public final void p_StashRemove(int t_item){
		for(int t_x=0;t_x<=9;t_x=t_x+1){
			if(m_Stash[t_x]==t_item){
				m_Stash[t_x]=0;
				break;
			}
		}
	}
	/**
	 * Returns the bulb now in the socket to the stash and records the new one. With the socket at
	 * 1 and item 14 used, 14 is removed, 16 is added and m_LightBulbCTR becomes 3.
	 */
	public final void p_SwapBulbs(int t_newBulb){
		// Removing first frees the slot that the returned bulb goes into, so the swap works even
		// with a full stash.
		p_StashRemove(t_newBulb);
		if(m_LightBulbCTR==1){
			p_StashAdd(16);
		}else{
			if(m_LightBulbCTR==2){
				p_StashAdd(13);
			}else{
				if(m_LightBulbCTR==3){
					p_StashAdd(14);
				}else{
					if(m_LightBulbCTR==4){
						p_StashAdd(15);
					}
				}
			}
		}
		if(t_newBulb==13){
			m_LightBulbCTR=2;
		}else{
			if(t_newBulb==14){
				m_LightBulbCTR=3;
			}else{
				if(t_newBulb==15){
					m_LightBulbCTR=4;
				}else{
					if(t_newBulb==16){
						m_LightBulbCTR=1;
					}
				}
			}
		}
	}
	/**
	 * Handles one frame of input. Screens 2 to 7 each have their own block; all states above 7
	 * then share the idle-ad timer and the room logic. In the room, taps outside the stash bar act
	 * on the scene and taps in the bar select or combine items.
	 */
	@Override
	public final int p_OnUpdate(){
		int t_cell=0;
		int t_choice=0;
		boolean t_renderSFX=false;
		if(m_GameState==2){
			if(bb_input.g_TouchHit(0)!=0){
				if(p_TapRegion(540.0f,80.0f,800.0f,134.0f,0)){
					// The 260-unit strip splits into 66-unit cells, so the choice runs from 0 to
					// 3. A tap at design x 640 gives 100/66, which truncates to 1. Cell 0 holds
					// the leftmost drawn icon and cell 3 the rightmost.
					t_choice=(int)((bb_input.g_TouchX(0)-540.0f*m_Xsc)/(66.0f*m_Xsc));
					p_RenderChannel(m_ClickSND);
					if(t_choice==0){
						p_DelayMsecs(400);
						bb_app.g_OpenUrl("https://www.facebook.com/ExampleStudio");
					}else{
						if(t_choice==1){
							p_DelayMsecs(400);
							bb_app.g_OpenUrl("https://www.twitter.com/ExampleStudio");
						}else{
							if(t_choice==2){
								p_DelayMsecs(400);
								bb_app.g_OpenUrl("http://www.studio.example/index_mobile.htm");
							}else{
								if(t_choice==3){
									m_VideoClicks=0;
									// The rightmost icon opens the hint page.
									m_GameState=3;
									p_LoadScene("HintVideo.png");
								}
							}
						}
					}
				}
				if(p_TapRegion(323.0f,293.0f,506.0f,360.0f,0)){
					// Pressing start sets the zoom that p_OnRender shrinks back to 1.0 before it
					// switches to the start choice.
					m_StartSC=1.8f;
					p_RenderChannel(m_ClickSND);
				}
			}
		}else{
			if(m_GameState==3){
				if(bb_input.g_TouchHit(0)!=0){
					if(p_TapRegion(336.0f,188.0f,472.0f,312.0f,0)){
						p_RenderChannel(m_ClickSND);
						p_DelayMsecs(500);
						bb_app.g_OpenUrl("https://www.youtube.com/watch?v=EXAMPLE0000");
					}
				}
				// Closing the hint page returns to the title and restores its backdrop.
				if(p_TapRegion(698.0f,336.0f,762.0f,402.0f,0)){
					m_GameState=2;
					p_LoadScene("DarkRoom1.png");
					p_RenderChannel(m_ClickSND);
				}
			}else{
				if(m_GameState==4){
					// m_StartTap ignores further taps until p_OnRender finishes the button zoom
					// and clears it, or a reset cuts the zoom short.
					if(bb_input.g_TouchHit(0)!=0 && !m_StartTap){
						if(p_TapRegion(124.0f,196.0f,394.0f,262.0f,0)){
							m_StartID=0;
							// The full reset must run before the zoom is set, because it sets
							// m_StartSC to 1.0 and m_StartTap to false, which would cancel the
							// press. It also clears m_Started, so the intro plays.
							p_ResetGame(true);
							m_StartSC=1.8f;
							m_StartTap=true;
							p_RenderChannel(m_ClickSND);
						}
						if(p_TapRegion(454.0f,196.0f,672.0f,262.0f,0)){
							// Continue keeps progress; once the zoom ends, p_OnRender goes to the
							// intro or the room depending on m_Started.
							m_StartID=1;
							m_StartSC=1.8f;
							m_StartTap=true;
							p_RenderChannel(m_ClickSND);
						}
					}
				}else{
					if(m_GameState==5){
						if(bb_input.g_TouchHit(0)!=0){
							// Skipping the intro marks it as seen, stops its stairs sound on
							// channel 12 and enters the dark room with music.
							if(p_TapRegion(684.0f,312.0f,746.0f,374.0f,0)){
								m_Started=1;
								bb_audio.g_StopChannel(12);
								m_GameState=8;
								p_LoadScene("DarkRoom1.png");
								bb_audio.g_PlayMusic("BGmusic1.mp3",1);
								p_RenderChannel(m_ClickSND);
								if(!m_AdsFree){
									m_ShowAdIdle=bb_app.g_Millisecs()+20000;
								}
							}
						}
					}else{
						if(m_GameState==7){
							if(bb_input.g_TouchHit(0)!=0){
								// On the escaped screen, the lower button opens the game's store
								// page. The close icon shows an ad and returns to the title with a
								// partial reset.
								if(p_TapRegion(332.0f,276.0f,460.0f,332.0f,0)){
									p_RenderChannel(m_ClickSND);
									p_DelayMsecs(500);
									bb_app.g_OpenUrl("https://play.google.com/store/apps/details?id=com.example.WoodRoomEscape&hl=en");
								}
							}
							if(p_TapRegion(684.0f,330.0f,762.0f,404.0f,0)){
								p_RenderChannel(m_ClickSND);
								p_DelayMsecs(500);
								if(!m_AdsFree){
									m_FullScreen.ShowAdViewInterstitial();
								}
								p_ResetGame(false);
								m_GameState=2;
							}
						}
					}
				}
			}
		}
		// Idle ad: it shows once 20 seconds pass without a touch, since every touch below pushes
		// the deadline forward.
		if(m_GameState>7){
			if(!m_AdsFree){
				if(bb_app.g_Millisecs()>=m_ShowAdIdle){
					m_FullScreen.ShowAdViewInterstitial();
					m_ShowAdIdle=bb_app.g_Millisecs()+20000;
				}
			}
			if(bb_input.g_TouchHit(0)!=0){
				if(!m_AdsFree){
					m_ShowAdIdle=bb_app.g_Millisecs()+20000;
				}
				// Scene taps need no close-up to be open and must lie above the stash bar, which
				// spans design y 394 to 450.
				if(m_ItemView==0 && !p_TapRegion(0.0f,394.0f,800.0f,450.0f,0)){
					if(m_PuzzleView){
						if(p_TapRegion(324.0f,175.0f,544.0f,250.0f,0)){
							// Digit wheel from 73-unit columns starting at x 324. The result is
							// clamped because the 220-unit region allows 3; x 500 gives 176/73,
							// which truncates to 2.
							t_cell=(int)((bb_input.g_TouchX(0)-324.0f*m_Xsc)/(73.0f*m_Xsc));
							if(t_cell>2){
								t_cell=2;
							}
							// Each tap advances the digit and wraps 9 to 0; drawer 1, cell 2 uses
							// m_Digits[5].
							m_Digits[m_DrawerCTR*3+t_cell]+=1;
							if(m_Digits[m_DrawerCTR*3+t_cell]>9){
								m_Digits[t_cell+m_DrawerCTR*3]=0;
							}
							p_RenderChannel(m_ClickSND);
						}
						// Closing the puzzle tests the combination. A drawer opens only while it
						// is locked, its clue flags are set and the three digits match. Correct
						// digits entered before the clues are found therefore need the puzzle
						// closed again later.
						if(p_TapRegion(548.0f,126.0f,610.0f,186.0f,0)){
							m_PuzzleView=false;
							if(m_DrawerCTR==0){
								if(m_Locked[0]!=0 && m_DigitClue[2]!=0 && m_DigitClue[3]!=0){
									if(m_Digits[0]==4 && m_Digits[1]==7 && m_Digits[2]==6){
										m_Locked[0]=0;
										m_GameCTR+=1;
										p_LoadScene("LightWall6.png");
										p_RenderChannel(m_DrawerSND);
									}
								}
							}else{
								if(m_DrawerCTR==1){
									if(m_Locked[1]!=0 && m_DigitClue[0]!=0 && m_DigitClue[1]!=0){
										if(m_Digits[3]==7 && m_Digits[4]==5 && m_Digits[5]==9){
											m_Locked[1]=0;
											m_GameCTR+=1;
											p_LoadScene("LightWall5.png");
											p_RenderChannel(m_DrawerSND);
										}
									}
								}else{
									if(m_DrawerCTR==2){
										if(m_Locked[2]!=0 && m_DigitClue[4]!=0 && m_DigitClue[5]!=0 && m_DigitClue[6]!=0){
											if(m_Digits[6]==2 && m_Digits[7]==1 && m_Digits[8]==3){
												m_Locked[2]=0;
												m_GameCTR+=1;
												p_LoadScene("LightWall7.png");
												p_RenderChannel(m_DrawerSND);
											}
										}
									}
								}
							}
							p_RenderChannel(m_ClickSND);
						}
					}else{
						if(m_GameState==8){
							// The bulb tests come before the plain socket tap because that tap
							// ignores the selection. With a bulb selected the swap wins; with any
							// other item or none, the light switches on.
							if(p_TapRegion(382.0f,32.0f,432.0f,100.0f,13)){
								p_SwapBulbs(13);
								// Effect values for this bulb's ghost are primed only until it has
								// appeared once; p_OnRender plays it when the lights go on.
								if(m_Appeared[0]==0){
									m_AlphaFX_1=1.0f;
									m_ImageFX_X=360.0f;
									m_ImageFX_Y=215.0f;
									m_ImageFX_SC=0.7f;
								}
								p_RenderChannel(m_BulbSND);
							}else{
								if(p_TapRegion(382.0f,32.0f,432.0f,100.0f,14)){
									p_SwapBulbs(14);
									if(m_Appeared[1]==0){
										m_AlphaFX_1=0.1f;
										m_ImageFX_X=360.0f;
										m_ImageFX_Y=225.0f;
										m_ImageFX_SC=0.6f;
									}
									p_RenderChannel(m_BulbSND);
								}else{
									if(p_TapRegion(382.0f,32.0f,432.0f,100.0f,15)){
										p_SwapBulbs(15);
										if(m_Appeared[2]==0){
											m_AlphaFX_1=1.0f;
											m_ImageFX_X=380.0f;
											m_ImageFX_Y=250.0f;
											m_ImageFX_SC=0.9f;
										}
										p_RenderChannel(m_BulbSND);
									}else{
										if(p_TapRegion(382.0f,32.0f,432.0f,100.0f,16)){
											p_SwapBulbs(16);
											p_RenderChannel(m_BulbSND);
										}else{
											if(p_TapRegion(382.0f,32.0f,432.0f,100.0f,0)){
												m_LightsOn=true;
												m_GameState=9;
												// The lit-wall image is chosen by m_GameCTR, so each
												// stage has its own picture.
												p_LoadScene("LightWall"+String.valueOf(m_GameCTR)+".png");
												p_RenderChannel(m_LightSND);
											}
										}
									}
								}
							}
							// The tall region on the left opens the window view, with the image
							// for the current window stage.
							if(p_TapRegion(92.0f,0.0f,174.0f,305.0f,0)){
								m_GameState=11;
								p_LoadScene("TheWindow"+String.valueOf(m_WindowCTR)+".png");
								p_RenderChannel(m_ClickSND);
							}
						}else{
							if(m_GameState==9){
								if(bb_input.g_TouchHit(0)!=0){
									// With the socket at 1, every pickup needs its Got flag clear
									// and a free stash slot, and the Give flags gate the items
									// left by ghosts.
									if(m_LightBulbCTR==1){
										if(m_GotParchment==0 && p_TapRegion(336.0f,310.0f,410.0f,356.0f,0)){
											if(p_StashSpace()){
												m_GotParchment=1;
												p_StashAdd(20);
												p_RenderChannel(m_GotItSND);
											}
										}
										if(m_GotMatches==0 && p_TapRegion(450.0f,275.0f,490.0f,308.0f,0)){
											if(p_StashSpace()){
												m_GotMatches=1;
												p_StashAdd(2);
												p_RenderChannel(m_GotItSND);
											}
										}
										if(m_GotWood==0 && p_TapRegion(596.0f,80.0f,664.0f,102.0f,0)){
											if(p_StashSpace()){
												m_GotWood=1;
												p_StashAdd(5);
												p_RenderChannel(m_GotItSND);
											}
										}
										if(m_GotPaper==0 && m_GivePaper!=0){
											if(p_TapRegion(356.0f,312.0f,412.0f,352.0f,0)){
												if(p_StashSpace()){
													m_GotPaper=1;
													p_StashAdd(12);
													p_RenderChannel(m_GotItSND);
												}
											}
										}
										if(m_GotGasCan==0 && m_GiveGasCan!=0){
											if(p_TapRegion(0.0f,130.0f,90.0f,240.0f,0)){
												if(p_StashSpace()){
													m_GotGasCan=1;
													p_StashAdd(10);
													p_RenderChannel(m_GotItSND);
												}
											}
										}
										if(m_GotAxeHead==0 && m_GiveAxeHead!=0){
											if(p_TapRegion(340.0f,228.0f,428.0f,296.0f,0)){
												if(p_StashSpace()){
													m_GotAxeHead=1;
													p_StashAdd(6);
													p_RenderChannel(m_GotItSND);
												}
											}
										}
										// The lantern is offered only from stage 4 on.
										if(m_GameCTR>=4){
											if(m_GotLantern==0 && p_TapRegion(516.0f,158.0f,592.0f,180.0f,0)){
												if(p_StashSpace()){
													m_GotLantern=1;
													p_StashAdd(9);
													p_RenderChannel(m_GotItSND);
												}
											}
										}
										// Stage chain: 1 tap the spot at 178,248; 2 take item 11
										// there and use it at the right; 3 tap the upper right; 4
										// take item 8 with item 1 selected; 5 to 7 offer the three
										// bulbs; 10 take item 17; 11 build the fire.
										if(m_GameCTR==1){
											if(p_TapRegion(178.0f,248.0f,252.0f,270.0f,0)){
												m_GameCTR+=1;
												p_LoadScene("LightWall2.png");
												p_RenderChannel(m_TinCanSND);
											}
										}else{
											if(m_GameCTR==2){
												if(m_GotCutters==0 && p_TapRegion(178.0f,248.0f,252.0f,270.0f,0)){
													if(p_StashSpace()){
														m_GotCutters=1;
														p_StashAdd(11);
														p_RenderChannel(m_GotItSND);
													}
												}
												// Using item 11 there consumes it and advances to
												// stage 3.
												if(p_TapRegion(560.0f,160.0f,595.0f,200.0f,11)){
													m_GameCTR+=1;
													p_StashRemove(11);
													p_LoadScene("LightWall3.png");
													p_RenderChannel(m_CutterSND);
												}
											}else{
												if(m_GameCTR==3){
													if(p_TapRegion(528.0f,162.0f,732.0f,222.0f,0)){
														m_GameCTR+=1;
														p_LoadScene("LightWall4.png");
														p_RenderChannel(m_DrawerSND);
													}
												}else{
													if(m_GameCTR==4){
														// Taking item 8 needs item 1 selected; once both
														// item 8 and item 7 have been made, item 1 leaves
														// the stash.
														if(m_GotRag==0 && p_TapRegion(580.0f,190.0f,682.0f,226.0f,1)){
															if(p_StashSpace()){
																m_GotRag=1;
																p_StashAdd(8);
																if(m_GotHandle!=0 && m_GotRag!=0){
																	p_StashRemove(1);
																}
																p_RenderChannel(m_CutRagSND);
															}
														}
													}else{
														if(m_GameCTR==5){
															if(m_GotOrgBulb==0 && p_TapRegion(508.0f,248.0f,624.0f,314.0f,0)){
																if(p_StashSpace()){
																	m_GotOrgBulb=1;
																	p_StashAdd(13);
																	p_RenderChannel(m_GotItSND);
																}
															}
														}else{
															if(m_GameCTR==6){
																if(m_GotRedBulb==0 && p_TapRegion(488.0f,190.0f,638.0f,250.0f,0)){
																	if(p_StashSpace()){
																		m_GotRedBulb=1;
																		p_StashAdd(14);
																		p_RenderChannel(m_GotItSND);
																	}
																}
															}else{
																if(m_GameCTR==7){
																	if(m_GotBlkBulb==0 && p_TapRegion(486.0f,270.0f,626.0f,352.0f,0)){
																		if(p_StashSpace()){
																			m_GotBlkBulb=1;
																			p_StashAdd(15);
																			p_RenderChannel(m_GotItSND);
																		}
																	}
																}else{
																	// Taking item 17 also sets the stage to 11 and shows
																	// its wall.
																	if(m_GameCTR==10){
																		if(p_TapRegion(138.0f,168.0f,422.0f,270.0f,0)){
																			if(p_StashSpace()){
																				p_StashAdd(17);
																				m_GameCTR=11;
																				m_GotRemains=1;
																				p_LoadScene("LightWall11.png");
																				p_RenderChannel(m_GotItSND);
																			}
																		}
																	}else{
																		if(m_GameCTR==11){
																			// These are separate ifs rather than an else chain,
																			// yet only one step happens per tap. Each step
																			// removes the selected item, so the next test sees
																			// an empty slot. The order is items 19, 10 and 4;
																			// m_BurnCTR 3 starts the fire drawing.
																			if(m_BurnCTR==0){
																				if(p_TapRegion(178.0f,248.0f,252.0f,270.0f,19)){
																					m_BurnCTR+=1;
																					p_StashRemove(19);
																					p_RenderChannel(m_DropSND);
																				}
																			}
																			if(m_BurnCTR==1){
																				if(p_TapRegion(178.0f,248.0f,252.0f,270.0f,10)){
																					m_BurnCTR+=1;
																					p_StashRemove(10);
																					p_RenderChannel(m_GasSND);
																				}
																			}
																			if(m_BurnCTR==2){
																				if(p_TapRegion(178.0f,248.0f,252.0f,270.0f,4)){
																					m_BurnCTR+=1;
																					// The lit match is used up, so a new match may be
																					// taken from the box.
																					m_GotMatch=0;
																					p_StashRemove(4);
																					p_RenderChannel(m_IgniteSND);
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
										if(p_TapRegion(538.0f,200.0f,572.0f,360.0f,0)){
											// Drawer row from 53-unit rows starting at y 200,
											// clamped to 2 because the 160-unit region allows 3. A
											// drawer that is already open no longer opens the
											// puzzle.
											t_cell=(int)((bb_input.g_TouchY(0)-200.0f*m_Ysc)/(53.0f*m_Ysc));
											if(t_cell>2){
												t_cell=2;
											}
											if(m_Locked[t_cell]!=0){
												m_PuzzleView=true;
												m_DrawerCTR=t_cell;
												p_RenderChannel(m_ClickSND);
											}
										}
									}
									// With the socket at 4, item 27 hits this region once per tap
									// until stage 10; from stage 7, three taps reach 10, and the
									// last one removes the item.
									if(m_LightBulbCTR==4){
										if(m_GameCTR<10){
											if(p_TapRegion(138.0f,168.0f,422.0f,270.0f,27)){
												m_GameCTR+=1;
												if(m_GameCTR==10){
													p_StashRemove(27);
												}
												p_LoadScene("LightWall"+String.valueOf(m_GameCTR)+".png");
												p_RenderChannel(m_ChopSND);
											}
										}
									}
									// Switching the light off returns to the dark room, which
									// shows the second backdrop once the fire is lit.
									if(p_TapRegion(383.0f,33.0f,432.0f,100.0f,0)){
										m_LightsOn=false;
										m_GameState=8;
										if(m_GameCTR==11 && m_BurnCTR==3){
											p_LoadScene("DarkRoom2.png");
										}else{
											p_LoadScene("DarkRoom1.png");
										}
										p_RenderChannel(m_LightSND);
									}
									// What the clue wall shows depends on m_SetLantern and the
									// bulb. Without a placed lantern, only the dark wall appears.
									// With it, each bulb shows and flags its own clues, and the
									// socket at 4, or at 1 after the fire and the final fade,
									// leads to the stairway.
									if(p_TapRegion(92.0f,0.0f,174.0f,305.0f,0)){
										m_GameState=10;
										if(m_SetLantern!=0){
											if(m_LightBulbCTR==1){
												if(m_DigitClue[4]==0){
													m_DigitClue[4]=1;
												}
												// The socket at 1 leads to the stairway only after
												// m_AlphaFinal has fallen to 0. That happens only
												// while the stairway is shown with the fire lit, so
												// the player must reach it first with the socket at
												// 4.
												if(m_BurnCTR==3 && m_AlphaFinal==0.0f){
													m_GameState=12;
													p_LoadScene("StairWayDown.png");
												}else{
													p_LoadScene("ClueWallWT.png");
												}
											}else{
												if(m_LightBulbCTR==2){
													if(m_DigitClue[3]==0){
														m_DigitClue[3]=1;
													}
													if(m_DigitClue[5]==0){
														m_DigitClue[5]=1;
													}
													p_LoadScene("ClueWallOG.png");
												}else{
													if(m_LightBulbCTR==3){
														if(m_DigitClue[6]==0){
															m_DigitClue[6]=1;
														}
														p_LoadScene("ClueWallRD.png");
													}else{
														if(m_LightBulbCTR==4){
															m_GameState=12;
															// Starts the bobbing motion that p_OnRender keeps
															// within x 430 to 450 and y 160 to 180.
															m_ImageFX_X=440.0f;
															m_ImageFX_Y=170.0f;
															m_ImageFX_XS=-0.05f;
															m_ImageFX_YS=0.08f;
															p_LoadScene("StairWayDown.png");
														}
													}
												}
											}
										}else{
											p_LoadScene("ClueWallDK.png");
										}
										p_RenderChannel(m_ClickSND);
									}
								}
							}else{
								if(m_GameState==10){
									if(bb_input.g_TouchHit(0)!=0){
										if(m_LightBulbCTR==1){
											// Placing item 18 on the wall with the socket at 1
											// sets m_SetLantern for good and flags clue 4.
											if(p_TapRegion(538.0f,178.0f,800.0f,340.0f,18)){
												m_SetLantern=1;
												p_StashRemove(18);
												p_LoadScene("ClueWallWT.png");
												if(m_DigitClue[4]==0){
													m_DigitClue[4]=1;
												}
												p_RenderChannel(m_GotItSND);
											}
										}
										if(p_TapRegion(672.0f,54.0f,734.0f,114.0f,0)){
											m_GameState=9;
											p_LoadScene("LightWall"+String.valueOf(m_GameCTR)+".png");
											p_RenderChannel(m_ClickSND);
										}
									}
								}else{
									if(m_GameState==11){
										if(bb_input.g_TouchHit(0)!=0){
											// In the window view, item 1 is taken once. Using item
											// 8 and then item 12 advances the window stage and
											// sets clues 1 and 2.
											if(m_GotKnife==0 && p_TapRegion(378.0f,270.0f,444.0f,310.0f,0)){
												if(p_StashSpace()){
													m_GotKnife=1;
													p_StashAdd(1);
													p_RenderChannel(m_GotItSND);
												}
											}
											if(m_WindowCTR==1){
												if(p_TapRegion(344.0f,102.0f,420.0f,164.0f,8)){
													m_WindowCTR+=1;
													m_DigitClue[1]=1;
													p_LoadScene("TheWindow2.png");
													p_RenderChannel(m_GotItSND);
												}
											}else{
												if(m_WindowCTR==2){
													if(p_TapRegion(325.0f,115.0f,432.0f,232.0f,12)){
														m_DigitClue[2]=1;
														p_StashRemove(12);
														m_WindowCTR+=1;
														p_LoadScene("TheWindow3.png");
														p_RenderChannel(m_GotItSND);
													}
												}
											}
											if(p_TapRegion(672.0f,54.0f,734.0f,114.0f,0)){
												m_GameState=8;
												if(m_GameCTR==11 && m_BurnCTR==3){
													p_LoadScene("DarkRoom2.png");
												}else{
													p_LoadScene("DarkRoom1.png");
												}
												p_RenderChannel(m_ClickSND);
											}
										}
									}else{
										if(m_GameState==12){
											// The exit opens only with the socket at 1, the fire
											// lit and the final ghost fully faded. It stops the
											// music and starts the exit fade.
											if(m_LightBulbCTR==1){
												if(m_BurnCTR==3){
													if(m_AlphaFinal==0.0f){
														if(p_TapRegion(331.0f,0.0f,506.0f,258.0f,0)){
															bb_audio.g_StopMusic();
															m_GameState=6;
															m_AlphaFX_1=1.0f;
															m_ImageFX_Y=225.0f;
															m_ImageFX_SC=1.0f;
															p_RenderChannel(m_StairsSND);
														}
													}
												}
											}
											if(p_TapRegion(672.0f,54.0f,734.0f,114.0f,0)){
												m_GameState=9;
												p_LoadScene("LightWall"+String.valueOf(m_GameCTR)+".png");
												p_RenderChannel(m_ClickSND);
											}
										}
									}
								}
							}
						}
					}
				}else{
					// The slot is x divided into 80-unit slots, so design x 250 gives 3; the
					// previous selection moves to m_Selected2.
					if(p_TapRegion(0.0f,394.0f,800.0f,450.0f,0)){
						m_Selected2=m_Selected1;
						m_Selected1=(int)(bb_input.g_TouchX(0)/(80.0f*m_Xsc));
						// Tapping the same slot twice uses the item alone: view item 20 (which
						// sets clue 0) or item 12, take one match from the box, or blow out a lit
						// match. Otherwise the selection clears; 10 and 11 leave nothing selected
						// and stop the next tap counting as a repeat.
						if(m_Selected1==m_Selected2){
							if(m_ItemView!=21 && m_Stash[m_Selected1]==20){
								m_ItemView=21;
								m_DigitClue[0]=1;
								t_renderSFX=true;
								p_RenderChannel(m_PaperSND);
							}else{
								if(m_ItemView!=22 && m_Stash[m_Selected1]==12){
									m_ItemView=22;
									t_renderSFX=true;
									p_RenderChannel(m_PaperSND);
								}else{
									if(m_GotMatch==0 && m_Stash[m_Selected1]==2){
										if(p_StashSpace()){
											m_GotMatch=1;
											p_StashAdd(3);
											p_RenderChannel(m_GotItSND);
										}
									}else{
										if(m_Stash[m_Selected2]==4 && m_Stash[m_Selected1]==4){
											m_GotMatch=0;
											p_StashRemove(4);
											p_RenderChannel(m_BlowSND);
										}else{
											m_Selected1=10;
											m_Selected2=11;
										}
									}
								}
							}
						}
						// Two different selected slots combine in order: the first tapped item is
						// in m_Selected2 and the second in m_Selected1. Item 4 then item 9 gives
						// item 18, but the reverse order does nothing.
						if(m_Selected1<10 && m_Selected2<10){
							if(m_Stash[m_Selected2]==4 && m_Stash[m_Selected1]==9){
								m_GotMatch=0;
								p_StashRemove(4);
								p_StashRemove(9);
								p_StashAdd(18);
								t_renderSFX=true;
								p_RenderChannel(m_GotItSND);
							}else{
								if(m_Stash[m_Selected2]==3 && m_Stash[m_Selected1]==2){
									p_StashRemove(3);
									p_StashAdd(4);
									t_renderSFX=true;
									p_RenderChannel(m_MatchSND);
								}else{
									if(m_Stash[m_Selected2]==1 && m_Stash[m_Selected1]==5){
										m_GotHandle=1;
										p_StashRemove(5);
										p_StashAdd(7);
										// Item 1 leaves the stash only after both item 7 and item
										// 8 have been made.
										if(m_GotHandle!=0 && m_GotRag!=0){
											p_StashRemove(1);
										}
										t_renderSFX=true;
										p_RenderChannel(m_WiddleSND);
									}else{
										if(m_Stash[m_Selected2]==6 && m_Stash[m_Selected1]==7){
											p_StashRemove(6);
											p_StashRemove(7);
											p_StashAdd(27);
											t_renderSFX=true;
											p_RenderChannel(m_GotItSND);
										}else{
											if(m_Stash[m_Selected2]==8 && m_Stash[m_Selected1]==17){
												p_StashRemove(8);
												p_StashRemove(17);
												p_StashAdd(19);
												t_renderSFX=true;
												p_RenderChannel(m_GotItSND);
											}
										}
									}
								}
							}
						}
						// The plain click plays only when no other sound has been chosen.
						if(!t_renderSFX){
							p_RenderChannel(m_ClickSND);
						}
					}
					// With a close-up open, its close button hides it and clears the selection.
					if(m_ItemView==21){
						if(p_TapRegion(490.0f,70.0f,540.0f,126.0f,0)){
							m_ItemView=0;
							p_RenderChannel(m_PaperSND);
							m_Selected1=10;
						}
					}else{
						if(m_ItemView==22){
							if(p_TapRegion(492.0f,54.0f,544.0f,120.0f,0)){
								m_ItemView=0;
								p_RenderChannel(m_PaperSND);
								m_Selected1=10;
							}
						}
					}
				}
			}
		}
		return 1;
	}
	/**
	 * Applies the device scale to the matrix so that all drawing can use design coordinates.
	 */
	public final void p_ScaleToDevice(){
		bb_graphics.g_Scale(m_Xsc,m_Ysc);
	}
	/**
	 * Tints later draws by the socket bulb only while the lights are on. With the socket at 1 the
	 * current color is left as it is, which callers set to white first.
	 */
	public final void p_SetBulbColor(){
		if(m_LightsOn){
			if(m_LightBulbCTR==2){
				bb_graphics.g_SetColor(255.0f,130.0f,55.0f);
			}else{
				if(m_LightBulbCTR==3){
					bb_graphics.g_SetColor(255.0f,55.0f,55.0f);
				}else{
					if(m_LightBulbCTR==4){
						bb_graphics.g_SetColor(135.0f,55.0f,255.0f);
					}
				}
			}
		}
	}
	/**
	 * Draws items in 80-unit slots from x 35 along y 416, the selected one bright at 1.2 scale and
	 * the rest dimmed. It then restores white so later drawing is not tinted.
	 */
	public final void p_RenderStash(){
		int t_x=35;
		for(int t_y=0;t_y<=9;t_y=t_y+1){
			if(m_Stash[t_y]!=0){
				if(t_y==m_Selected1){
					bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					bb_graphics.g_DrawImage2(m_ItemSprite[m_Stash[t_y]],t_x,416.0f,0.0f,1.2f,1.2f,0);
				}else{
					bb_graphics.g_SetColor(150.0f,140.0f,140.0f);
					bb_graphics.g_DrawImage(m_ItemSprite[m_Stash[t_y]],t_x,416.0f,0);
				}
			}
			t_x+=80;
		}
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
	}
	/**
	 * Draws one frame under the device scale. Several animations here also change state, so
	 * rendering is part of the game flow, not only display.
	 */
	@Override
	public final int p_OnRender(){
		int t_frame=0;
		bb_graphics.g_Cls(0.0f,0.0f,0.0f);
		bb_graphics.g_PushMatrix();
		p_ScaleToDevice();
		if(m_GameState==1){
			// The logo shows for the first 200 of the 260 frames, followed by 60 black frames
			// before the title.
			if(m_LogoTMR>60){
				bb_graphics.g_DrawImage2(m_HSlogo,400.0f,200.0f,0.0f,0.6f,0.6f,0);
			}
			m_LogoTMR-=1;
			if(m_LogoTMR<=0){
				m_GameState=2;
			}
		}else{
			if(m_GameState==2){
				// The title is drawn only while no press zoom is running.
				if(m_StartSC==1.0f){
					bb_graphics.g_DrawImage(m_Scene,400.0f,225.0f,0);
					bb_graphics.g_DrawImage2(m_TitleText,175.0f,125.0f,0.0f,0.9f,0.9f,0);
					bb_graphics.g_DrawImage2(m_StartText,400.0f,330.0f,0.0f,m_StartSC,m_StartSC,0);
					bb_graphics.g_SetColor(224.0f,228.0f,196.0f);
					float t_xPos=760.0f;
					// Draws menu icons 0, 1, 2 and 4 from right to left at x 760, 695, 630 and
					// 565. Setting t_i to 4 on the last pass skips icon 3, which serves as the
					// close icon elsewhere.
					for(int t_i=0;t_i<=3;t_i=t_i+1){
						if(t_i==3){
							t_i=4;
						}
						bb_graphics.g_DrawImage(m_MenuIcon[t_i],t_xPos,110.0f,0);
						t_xPos-=65.0f;
					}
					bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					// When the countdown rolls a value above 8, the alternate backdrop shows with
					// a sound until the count reaches 8; a roll of 50 shows it for 42 frames.
					// Rolls of 8 or less just count down to the next roll.
					m_FlickerCTR-=1;
					if(m_FlickerCTR==8){
						p_LoadScene("DarkRoom1.png");
					}else{
						if(m_FlickerCTR<=0){
							m_FlickerCTR=(int)(bb_random.g_Rnd3(80.0f));
							if(m_FlickerCTR>8){
								p_LoadScene("RedRum2.png");
								p_RenderChannel(m_ElecSND);
							}
						}
					}
				}else{
					// The zoom shrinks 0.06 per frame, so from 1.8 it takes 14 frames to reach 1.0
					// and open the start choice.
					if(m_StartSC>1.0f){
						bb_graphics.g_DrawImage(m_Scene,400.0f,225.0f,0);
						bb_graphics.g_DrawImage2(m_StartText,400.0f,330.0f,0.0f,m_StartSC,m_StartSC,0);
						m_StartSC-=0.06f;
						if(m_StartSC<=1.0f){
							m_StartSC=1.0f;
							m_GameState=4;
						}
					}
				}
			}else{
				if(m_GameState==3){
					bb_graphics.g_DrawImage(m_Scene,400.0f,225.0f,0);
				}else{
					if(m_GameState==4){
						bb_graphics.g_DrawImage(m_Scene,400.0f,225.0f,0);
						if(m_StartID==0){
							bb_graphics.g_DrawImage2(m_StartButton[0],250.0f,240.0f,0.0f,m_StartSC,m_StartSC,0);
							bb_graphics.g_DrawImage(m_StartButton[1],560.0f,240.0f,0);
						}else{
							bb_graphics.g_DrawImage(m_StartButton[0],250.0f,240.0f,0);
							bb_graphics.g_DrawImage2(m_StartButton[1],560.0f,240.0f,0.0f,m_StartSC,m_StartSC,0);
						}
						// When the press zoom ends, the choice is carried out. If the intro has
						// not been seen, it starts with the stairs sound on channel 12; otherwise
						// the room opens directly with music.
						if(m_StartSC>1.0f){
							m_StartSC-=0.06f;
							if(m_StartSC<=1.0f){
								m_StartSC=1.0f;
								m_StartTap=false;
								if(m_Started==0){
									m_IntroCTR=1;
									m_GameState=5;
									m_AlphaFX_1=1.0f;
									m_ImageFX_SC=1.0f;
									m_ImageFX_X=800.0f;
									m_ImageFX_Y=225.0f;
									p_LoadScene("StairWayUp.png");
									bb_audio.g_PlaySound(m_StairsSND,12,0);
								}else{
									m_GameState=8;
									if(m_GameCTR==11 && m_BurnCTR==3){
										p_LoadScene("DarkRoom2.png");
									}else{
										p_LoadScene("DarkRoom1.png");
									}
									bb_audio.g_PlayMusic("BGmusic1.mp3",1);
									if(!m_AdsFree){
										m_ShowAdIdle=bb_app.g_Millisecs()+20000;
									}
								}
							}
						}
					}else{
						if(m_GameState==5){
							// The intro uses m_ImageFX_X only as a timer. Phase 1 drops it 9 per
							// frame from 800, passes -280 after 120 frames, then fades 0.01 per
							// frame for 100 frames.
							if(m_IntroCTR==1){
								bb_graphics.g_SetAlpha(m_AlphaFX_1);
								bb_graphics.g_DrawImage2(m_Scene,400.0f,m_ImageFX_Y,0.0f,m_ImageFX_SC,m_ImageFX_SC,0);
								bb_graphics.g_SetAlpha(1.0f);
								m_ImageFX_SC+=0.002f;
								m_ImageFX_X-=9.0f;
								m_ImageFX_Y+=0.6f;
								if(m_ImageFX_X<-280.0f){
									m_AlphaFX_1-=0.01f;
									if(m_AlphaFX_1<=0.0f){
										m_IntroCTR+=1;
										m_AlphaFX_1=1.0f;
										m_ImageFX_SC=1.5f;
										m_ImageFX_X=800.0f;
										m_ImageFX_Y=300.0f;
										p_LoadScene("StairWayDown.png");
									}
								}
							}else{
								// Phase 2 drops the timer 8 per frame, passing -300 after about
								// 138 frames, then fades the second stairway out.
								if(m_IntroCTR==2){
									bb_graphics.g_SetAlpha(m_AlphaFX_1);
									bb_graphics.g_DrawImage2(m_Scene,400.0f,m_ImageFX_Y,0.0f,m_ImageFX_SC,m_ImageFX_SC,0);
									bb_graphics.g_SetAlpha(1.0f);
									m_ImageFX_SC-=0.002f;
									m_ImageFX_X-=8.0f;
									m_ImageFX_Y-=0.4f;
									if(m_ImageFX_X<-300.0f){
										m_AlphaFX_1-=0.01f;
										if(m_AlphaFX_1<=0.0f){
											m_IntroCTR+=1;
											m_AlphaFX_1=0.0f;
											m_ImageFX_X=800.0f;
											p_LoadScene("DarkRoom1.png");
											p_RenderChannel(m_SlamSND);
										}
									}
								}else{
									// Phase 3 fades the dark room in by 0.004 per frame and ends
									// the intro once the timer passes -300 and m_AlphaFX_2 reaches
									// 0.
									if(m_IntroCTR==3){
										bb_graphics.g_SetAlpha(m_AlphaFX_1);
										bb_graphics.g_DrawImage(m_Scene,400.0f,225.0f,0);
										bb_graphics.g_SetAlpha(1.0f);
										m_ImageFX_X-=4.0f;
										if(m_AlphaFX_1<1.0f){
											m_AlphaFX_1+=0.004f;
											if(m_AlphaFX_1>1.0f){
												m_AlphaFX_1=1.0f;
											}
										}
										if(m_ImageFX_X<-300.0f){
											m_AlphaFX_2-=0.01f;
											if(m_AlphaFX_2<=0.0f){
												m_Started=1;
												m_GameState=8;
												p_LoadScene("DarkRoom1.png");
												bb_audio.g_PlayMusic("BGmusic1.mp3",1);
												if(!m_AdsFree){
													m_ShowAdIdle=bb_app.g_Millisecs()+20000;
												}
											}
										}
									}
								}
							}
							// The black strip below y 450 covers anything the zooming images draw
							// past the design area. The close icon drawn here is the skip button.
							bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
							bb_graphics.g_DrawRect(0.0f,450.0f,800.0f,60.0f);
							bb_graphics.g_SetColor(224.0f,228.0f,196.0f);
							bb_graphics.g_DrawImage(m_MenuIcon[3],700.0f,350.0f,0);
							bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
						}else{
							if(m_GameState==6){
								// The exit fade loses 0.003 alpha per frame, about 334 frames,
								// before the escaped screen appears.
								bb_graphics.g_SetAlpha(m_AlphaFX_1);
								bb_graphics.g_DrawImage2(m_Scene,400.0f,m_ImageFX_Y,0.0f,m_ImageFX_SC,m_ImageFX_SC,0);
								m_AlphaFX_1-=0.003f;
								m_ImageFX_Y+=0.4f;
								m_ImageFX_SC+=0.002f;
								if(m_AlphaFX_1<=0.0f){
									m_GameState=7;
									m_AlphaFX_1=0.0f;
									p_LoadScene("Escaped.png");
								}
								bb_graphics.g_SetAlpha(1.0f);
								bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
								bb_graphics.g_DrawRect(0.0f,450.0f,800.0f,60.0f);
								bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
							}else{
								if(m_GameState==7){
									// The escaped screen fades in by 0.006 per frame and reaches
									// full alpha after about 167 frames.
									bb_graphics.g_SetAlpha(m_AlphaFX_1);
									bb_graphics.g_DrawImage(m_Scene,400.0f,225.0f,0);
									m_AlphaFX_1+=0.006f;
									if(m_AlphaFX_1>1.0f){
										m_AlphaFX_1=1.0f;
									}
									bb_graphics.g_SetAlpha(1.0f);
								}
							}
						}
					}
				}
			}
		}
		// All room states share this: the backdrop tinted by the bulb, the state's extras, fire,
		// puzzle, close-up and stash. The order puts later items on top.
		if(m_GameState>7){
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			p_SetBulbColor();
			bb_graphics.g_DrawImage(m_Scene,400.0f,225.0f,0);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			if(m_GameState==9){
				if(m_LightBulbCTR==1){
					// Items not yet taken are drawn dim over the lit wall, at the positions of the
					// pickup regions in p_OnUpdate.
					if(m_GotParchment==0){
						bb_graphics.g_SetColor(60.0f,60.0f,60.0f);
						bb_graphics.g_DrawImage2(m_ItemSprite[20],358.0f,340.0f,45.0f,0.9f,0.9f,0);
						bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					}
					if(m_GotMatches==0){
						bb_graphics.g_SetColor(60.0f,60.0f,60.0f);
						bb_graphics.g_DrawImage2(m_ItemSprite[2],455.0f,294.0f,56.0f,0.4f,0.4f,0);
						bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					}
					if(m_GotWood==0){
						bb_graphics.g_SetColor(30.0f,30.0f,30.0f);
						bb_graphics.g_DrawImage2(m_ItemSprite[5],612.0f,96.0f,64.0f,0.6f,1.2f,0);
						bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					}
					if(m_GotPaper==0 && m_GivePaper!=0){
						bb_graphics.g_SetColor(60.0f,60.0f,60.0f);
						bb_graphics.g_DrawImage2(m_ItemSprite[12],368.0f,340.0f,45.0f,0.6f,0.6f,0);
						bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					}
					if(m_GotAxeHead==0 && m_GiveAxeHead!=0){
						bb_graphics.g_SetColor(60.0f,60.0f,60.0f);
						bb_graphics.g_DrawImage2(m_ItemSprite[6],365.0f,288.0f,-22.0f,0.6f,0.6f,0);
						bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					}
					// Lock plates show only on drawers that are still locked.
					bb_graphics.g_SetColor(120.0f,120.0f,120.0f);
					if(m_Locked[0]!=0){
						bb_graphics.g_DrawImage(m_ItemSprite[23],553.0f,225.0f,0);
					}
					if(m_Locked[1]!=0){
						bb_graphics.g_DrawImage2(m_ItemSprite[23],549.0f,275.0f,-5.0f,1.0f,1.0f,0);
					}
					if(m_Locked[2]!=0){
						bb_graphics.g_DrawImage2(m_ItemSprite[23],546.0f,321.0f,-8.0f,1.0f,1.0f,0);
					}
					bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				}else{
					if(m_LightBulbCTR==2){
						// Ghost animations run only while their bulb lights the wall and only
						// before they have appeared. Leaving the wall pauses them, and finishing
						// sets the Give flag that reveals an item.
						if(m_Appeared[0]==0){
							bb_graphics.g_SetColor(255.0f,130.0f,55.0f);
							// The exact alpha test plays the sound on the first frame only,
							// because later frames lower the alpha; fading 0.004 per frame lasts
							// 250 frames.
							if(m_AlphaFX_1==1.0f){
								p_RenderChannel(m_GhostSND);
							}
							if(m_AlphaFX_1>0.5f){
								t_frame=0;
							}else{
								t_frame=1;
							}
							bb_graphics.g_SetAlpha(m_AlphaFX_1);
							bb_graphics.g_DrawImage2(m_LillySprite[t_frame],m_ImageFX_X,m_ImageFX_Y,0.0f,m_ImageFX_SC,m_ImageFX_SC,0);
							bb_graphics.g_SetAlpha(1.0f);
							m_AlphaFX_1-=0.004f;
							m_ImageFX_Y-=0.05f;
							m_ImageFX_X+=0.01f;
							m_ImageFX_SC-=0.0003f;
							if(m_AlphaFX_1<=0.0f){
								m_GivePaper=1;
								m_Appeared[0]=1;
							}
							bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
						}
					}else{
						if(m_LightBulbCTR==3){
							if(m_Appeared[1]==0){
								bb_graphics.g_SetColor(255.0f,55.0f,55.0f);
								if(m_AlphaFX_1==0.1f){
									p_RenderChannel(m_BreezeSND);
								}
								bb_graphics.g_SetAlpha(m_AlphaFX_1);
								// This ghost glides left 10 units a frame from 360 while fading in
								// from 0.1, and drops below 100 after 27 frames. It then stays
								// pinned at 99, rises and fades by 0.01 per frame.
								if(m_ImageFX_X<100.0f){
									m_AlphaFX_1-=0.01f;
									m_ImageFX_Y-=0.8f;
									m_ImageFX_SC-=0.002f;
									m_ImageFX_X=99.0f;
									t_frame=2;
								}else{
									if(m_AlphaFX_1<1.0f){
										m_AlphaFX_1+=0.04f;
										if(m_AlphaFX_1>1.0f){
											m_AlphaFX_1=1.0f;
										}
									}
									m_ImageFX_X-=10.0f;
									t_frame=3;
								}
								bb_graphics.g_DrawImage2(m_LillySprite[t_frame],m_ImageFX_X,m_ImageFX_Y,0.0f,m_ImageFX_SC,m_ImageFX_SC,0);
								bb_graphics.g_SetAlpha(1.0f);
								bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
								if(m_AlphaFX_1<=0.0f){
									m_GiveGasCan=1;
									m_Appeared[1]=1;
								}
							}
						}else{
							if(m_LightBulbCTR==4){
								if(m_Appeared[2]==0){
									if(m_AlphaFX_1==1.0f){
										p_RenderChannel(m_CryingSND);
									}
									bb_graphics.g_SetColor(135.0f,50.0f,255.0f);
									bb_graphics.g_SetAlpha(m_AlphaFX_1);
									// This ghost switches sprite below 0.4 alpha and fades by
									// 0.003 per frame.
									if(m_AlphaFX_1>0.4f){
										t_frame=4;
									}else{
										t_frame=5;
									}
									bb_graphics.g_DrawImage2(m_LillySprite[t_frame],m_ImageFX_X,m_ImageFX_Y,0.0f,m_ImageFX_SC,m_ImageFX_SC,0);
									bb_graphics.g_SetAlpha(1.0f);
									m_AlphaFX_1-=0.003f;
									if(m_AlphaFX_1<=0.0f){
										m_GiveAxeHead=1;
										m_Appeared[2]=1;
									}
								}
							}
						}
					}
				}
			}else{
				if(m_GameState==10){
					if(m_ItemView==0){
						bb_graphics.g_SetColor(224.0f,228.0f,196.0f);
						bb_graphics.g_DrawImage(m_MenuIcon[3],700.0f,85.0f,0);
						bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
					}
				}else{
					if(m_GameState==11){
						if(m_GotKnife==0){
							bb_graphics.g_DrawImage2(m_ItemSprite[1],405.0f,290.0f,45.0f,0.6f,0.6f,0);
						}
						if(m_ItemView==0){
							bb_graphics.g_SetColor(224.0f,228.0f,196.0f);
							bb_graphics.g_DrawImage(m_MenuIcon[3],700.0f,85.0f,0);
							bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
						}
					}else{
						if(m_GameState==12){
							p_SetBulbColor();
							// Once the fire is lit, the stairway ghost fades by 0.003 per frame
							// from 1.0, about 334 frames, and reaching 0 unlocks the exit. Before
							// that it stays at 0.8 alpha.
							if(m_BurnCTR==3){
								bb_graphics.g_SetAlpha(m_AlphaFinal);
								m_AlphaFinal-=0.003f;
								if(m_AlphaFinal<0.0f){
									m_AlphaFinal=0.0f;
								}
							}else{
								bb_graphics.g_SetAlpha(0.8f);
							}
							if(m_AlphaFinal<0.5f){
								t_frame=1;
							}else{
								t_frame=0;
							}
							bb_graphics.g_DrawImage2(m_LillySprite[t_frame],m_ImageFX_X,m_ImageFX_Y,0.0f,0.6f,0.6f,0);
							bb_graphics.g_SetAlpha(1.0f);
							bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
							m_ImageFX_X+=m_ImageFX_XS;
							m_ImageFX_Y+=m_ImageFX_YS;
							// Bounces the ghost within x 430 to 450 at 0.05 and y 160 to 180 at
							// 0.08 per frame; from 440 moving left, it turns at 430 after 200
							// frames.
							if(m_ImageFX_X<430.0f){
								m_ImageFX_X=430.0f;
								m_ImageFX_XS=0.05f;
							}
							if(m_ImageFX_X>450.0f){
								m_ImageFX_X=450.0f;
								m_ImageFX_XS=-0.05f;
							}
							if(m_ImageFX_Y<160.0f){
								m_ImageFX_Y=160.0f;
								m_ImageFX_YS=0.08f;
							}
							if(m_ImageFX_Y>180.0f){
								m_ImageFX_Y=180.0f;
								m_ImageFX_YS=-0.08f;
							}
							if(m_ItemView==0){
								bb_graphics.g_SetColor(224.0f,228.0f,196.0f);
								bb_graphics.g_DrawImage(m_MenuIcon[3],700.0f,85.0f,0);
								bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
							}
						}
					}
				}
			}
			// Once the fire is built, it burns in the dark room and on the lit wall: one flame
			// spawns per frame, all flames move, and the burning sound restarts every 34 frames.
			if(m_BurnCTR==3 && (m_GameState==9 || m_GameState==8)){
				p_SetBulbColor();
				m_FlameCTR-=1;
				if(m_FlameCTR<=0){
					p_RenderChannel(m_BurnSND);
					m_FlameCTR=34;
				}
				p_RenderFire(3);
				p_RenderFire(2);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
			if(m_PuzzleView){
				// Lock image 24 to 26 is chosen by drawer, and each digit is drawn from the font
				// using its value as the frame.
				bb_graphics.g_DrawImage(m_ItemSprite[m_DrawerCTR+24],400.0f,215.0f,0);
				int t_xPos=324;
				for(int t_i2=0;t_i2<=2;t_i2=t_i2+1){
					bb_graphics.g_SetColor(10.0f,10.0f,10.0f);
					bb_graphics.g_SetAlpha(0.8f);
					bb_graphics.g_DrawRect(t_xPos,184.0f,40.0f,60.0f);
					bb_graphics.g_SetAlpha(1.0f);
					bb_graphics.g_SetColor(200.0f,180.0f,60.0f);
					bb_graphics.g_DrawImage2(m_Font,t_xPos+10,196.0f,0.0f,1.0f,1.0f,m_Digits[m_DrawerCTR*3+t_i2]);
					t_xPos+=80;
				}
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
			if(m_ItemView!=0){
				bb_graphics.g_DrawImage(m_ItemSprite[m_ItemView],400.0f,210.0f,0);
			}
			p_RenderStash();
		}
		// Pops the scale pushed at the start, so the next frame begins from an unscaled matrix.
		bb_graphics.g_PopMatrix();
		return 1;
	}
}
