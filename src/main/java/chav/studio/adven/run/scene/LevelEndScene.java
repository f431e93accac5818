/*
 * Builds the end-of-level overlay. Construction turns sound off, marks the runner as out of level,
 * and adds a title and five buttons to a container that are also registered as touch areas.
 * Restart disposes the level scene, detaches this scene and starts the same level again. Map does
 * the same teardown but goes to the map, after choosing the world and calling prepare().
 * Achievements and leaderboards open Play Games screens when connected and otherwise start a
 * connection. Shop attaches a StoreScene.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.GameActivity;
import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.manager.SceneManager;

import com.google.android.gms.games.Games;

import org.andengine.c.f.b_2;
import org.andengine.engine.Engine;

public final class LevelEndScene extends org.andengine.c.c.e {

	private String title;
	int levelNumber;
	GameState runner;
	org.andengine.b.a.a_2 camera;
	Engine engine;
	org.andengine.opengl.d.e vertexBufferManager;
	GameLevelScene levelScene;


	public LevelEndScene(org.andengine.b.a.a_2 camera, GameState runner, org.andengine.opengl.d.e vertexBufferManager, GameLevelScene levelScene, Engine engine, int levelNumber,String title){
		this.camera= camera;
		this.runner= runner;
		this.vertexBufferManager=vertexBufferManager;
		this.levelScene=levelScene;
		this.engine = engine;
		this.levelNumber = levelNumber;
		this.title=title;

		// These run in the constructor, so sound and outOfLevel change as soon as the scene is
		// built, before any button is pressed.
		GameState.getInstance().activity.updateSoundState(false);
		this.runner.outOfLevel=true;
		
		
		aL = false;

		final org.andengine.c.a_2 bg = new org.andengine.c.a_2();
	
		bg.b(camera.m() ,camera.n()  );
	
		bg.h(0f);


		// ---------------------------------------bg definition

		final float width = this.runner.screenWidth;
		final float height = this.runner.screenHeight;
		final org.andengine.c.b.b background	= new org.andengine.c.b.b(0,0, width, height ,vertexBufferManager);
	
		background.a(org.andengine.g.a.c.a_2.b_3);
		
		background.h(0.5f);

		bg.c(background);

		// The title text sits at 0,0 inside bg; the buttons are placed relative to the same
		// container.
		bg.c(new b_2(0,0, this.runner.fontManager, this.title, vertexBufferManager));


		// ---------------------------------------push button definition/////////

		final org.andengine.c.e.c restartButton = new org.andengine.c.e.c(-120,-250,this.runner.keyIcon, vertexBufferManager) {
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				// Restart and map act on an f() event without checking for an earlier e(), unlike
				// the three buttons built further down.
				if(pSceneTouchEvent.f()) {
					// Replay the same level
					LevelEndScene.this.camera.a(0f, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
					LevelEndScene.this.camera.p=null;
					LevelEndScene.this.camera.a(GameActivity.CAMERA_WIDTH / 2, GameActivity.CAMERA_HEIGHT / 2);
					
					// The level scene and this scene are released before startLevel, so the new level
					// starts with them cleared.
					LevelEndScene.this.levelScene.dispose2();
					LevelEndScene.this.runner.detachScene(LevelEndScene.this);
					
					// levelNumber is unchanged, so the same level starts again.
					SceneManager.getInstance().startLevel(LevelEndScene.this.engine, LevelEndScene.this.levelNumber);

				} else if(pSceneTouchEvent.e()) {
					if(LevelEndScene.this.runner.dialogScene!=null){
						LevelEndScene.this.runner.dialogScene.e();
					}
				}
				// Restart returns super's result, whereas the achievements, leaderboards and shop
				// buttons always return true.
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};



		final org.andengine.c.e.c mapButton = new org.andengine.c.e.c(120,-250,this.runner.crownSprite, vertexBufferManager) {
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if(pSceneTouchEvent.f()) {
					// Go back to the map
					LevelEndScene.this.camera.a((org.andengine.b.a.a.a_2) null);
					LevelEndScene.this.camera.a(0f, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
					LevelEndScene.this.camera.p=null;
					
					// The map view centres the camera on 600, 240 rather than on half the camera
					// size used by restart.
					LevelEndScene.this.camera.a(600f, 240f);
					// Integer division groups levels by twenties: levels 1 to 20 give world 0 and
					// 21 to 40 give world 1 (for example, 20 gives 19/20 = 0 and 21 gives 20/20 =
					// 1).
					LevelEndScene.this.runner.selectedWorld = (LevelEndScene.this.levelNumber-1)/20;
					// prepare() runs before the level scene is disposed and before showMap.
					GameState.getInstance().prepare();
					
					LevelEndScene.this.levelScene.dispose2();
					LevelEndScene.this.runner.detachScene(LevelEndScene.this);
					
					LevelEndScene.this.runner.tutorialShown= false;
					SceneManager.getInstance().showMap(LevelEndScene.this.engine);

				} else if(pSceneTouchEvent.e()) {
					if(LevelEndScene.this.runner.dialogScene!=null){
						LevelEndScene.this.runner.dialogScene.e();
					}
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};


		// Default layout is -120, 0, 120. When playGamesDisabled is set, two buttons go to -1000 and
		// the shop button moves to 0.
		float achievementsX = -120;
		float leaderboardsX = 0;
		float shopX = 120;
		
		// Move the achievement and leaderboard buttons off screen
		if (this.runner.playGamesDisabled){
			
			achievementsX = -1000;
			leaderboardsX = -1000;
			
			shopX = 0;
		}
		
		final org.andengine.c.e.c achButton = new org.andengine.c.e.c(achievementsX, 250,this.runner.gridSprite, vertexBufferManager) {
			// Each button has its own flag, set on e() and never reset, so after the first e() any
			// later f() on that button fires.
			boolean touchStarted = false;
			
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if(pSceneTouchEvent.e()) {
					if(LevelEndScene.this.runner.dialogScene!=null)
					{
						GameState.getInstance().dialogScene.e();
					}
					
					touchStarted = true;

				} else if(pSceneTouchEvent.f() && touchStarted ) {
					
					// When not connected, the tap only calls connect(), and the achievements
					// screen needs another tap once the connection is made; 1234567 is the request
					// code passed with the intent.
					if(GameState.getInstance().googleClient.isConnected()) {
						GameState.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(LevelEndScene.this.runner.googleClient), 1234567);
					}
					else {
						GameState.getInstance().googleClient.connect();
					}
				}
				return true;
			}
		};

		final org.andengine.c.e.c lbButton = new org.andengine.c.e.c(leaderboardsX, 250,this.runner.chestSprite, vertexBufferManager) {
			boolean touchStarted = false;
			
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if(pSceneTouchEvent.e()) {
					if(LevelEndScene.this.runner.dialogScene!=null)
					{
						GameState.getInstance().dialogScene.e();
					}
					
					touchStarted = true;

				} else if(pSceneTouchEvent.f() && touchStarted) {
					
					if(LevelEndScene.this.runner.googleClient.isConnected()) {
						// Request code 123456 is passed with the leaderboards intent.
						LevelEndScene.this.runner.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(LevelEndScene.this.runner.googleClient), 123456);
					}
					else {
						LevelEndScene.this.runner.googleClient.connect();
					}
				}
				return true;
			}
		};

		final org.andengine.c.e.c shopButton = new org.andengine.c.e.c(shopX, 250,this.runner.doorIconSprite, vertexBufferManager) {
			boolean touchStarted = false;
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if(pSceneTouchEvent.e()) {
					// Without braces, this if covers only the next statement; touchStarted is set
					// on every e() event regardless.
					if(LevelEndScene.this.runner.dialogScene!=null)
					GameState.getInstance().dialogScene.e();
					
					touchStarted=true;
				}
				else if(pSceneTouchEvent.f() && touchStarted ) {
					
					// The store receives this scene, the engine and the same (levelNumber-1)/20
					// world index as the map button.
					LevelEndScene.this.a(new StoreScene(LevelEndScene.this.camera, LevelEndScene.this.runner ,LevelEndScene.this.vertexBufferManager, LevelEndScene.this, LevelEndScene.this.engine, false,(LevelEndScene.this.levelNumber-1)/20,null,false),false,true,true);
				}
				return true;
			}
		};
		
		// Only the three upper buttons get g(0.6f); restart and map keep their default.
		achButton.g(0.6f);
		lbButton.g(0.6f);
		shopButton.g(0.6f);
		
		bg.c(achButton);
		bg.c(lbButton);
		bg.c(shopButton);
		
		// All five buttons are registered on this scene as well as being children of bg; without
		// this they would not receive touch events.
		this.a((org.andengine.c.c.d) achButton);
		this.a((org.andengine.c.c.d) lbButton);
		this.a((org.andengine.c.c.d) shopButton);
		this.a((org.andengine.c.c.d) restartButton);
		this.a((org.andengine.c.c.d) mapButton);

		bg.c(restartButton);
		bg.c(mapButton);

		aM= true;
		this.c(bg);
		bg.a(new org.andengine.c.a.a_2(1,0,1));

	}


}
