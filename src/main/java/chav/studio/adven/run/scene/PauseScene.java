/*
 * Pause overlay for a running level. The constructor builds a contents entity holding a
 * half-transparent dark rectangle, the localized pause text, three action buttons (resume,
 * restart, back to map) and three service buttons (achievements, leaderboards, store), passes all
 * six buttons to a(), and fades the contents in. Each button acts in its touch override: on e() it
 * calls e() on any open dialogScene, and on f() it performs its action. The stored camera,
 * GameState, level scene, engine, level number and music let these handlers resume play, restart
 * the level through SceneManager, or return to the map.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.GameActivity;
import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.manager.SceneManager;

import com.azirlam.gumball.adventures.world.R;
import com.google.android.gms.games.Games;

import org.andengine.c.f.b_2;
import org.andengine.engine.Engine;

/**
 * Pause in game scene.
 *
 */
public final class PauseScene extends org.andengine.c.c.e {
	
	org.andengine.opengl.d.e bufferManager;
	GameLevelScene levelScene;
	GameState game;
	Engine engine;
	org.andengine.b.a.a_2 camera;
	/**
	 * The level is 1-based: (level - 1) / 20 gives the world index, so levels 1 to 20 map to 0 and
	 * level 21 maps to 1.
	 */
	int level;
	/**
	 * This may be null; resume checks it before use.
	 */
	org.andengine.a.b.a_2 music;

	/**
	 * The music is stored only at the end of the constructor; buttons read it on touch,
	 * after construction.
	 */
	public PauseScene(org.andengine.b.a.a_2 camera,
			GameState game, org.andengine.opengl.d.e bufferManager, GameLevelScene levelScene,
			Engine engine, int level, org.andengine.a.b.a_2 music) {
		this.camera = camera;
		this.game = game;
		this.bufferManager = bufferManager;
		this.levelScene = levelScene;
		this.engine = engine;
		this.level = level;
		this.aL = false;
		
		org.andengine.c.a_2 contents = new org.andengine.c.a_2();
		contents.b(camera.m(), camera.n());
		contents.h(0);

		// Darken background
		org.andengine.c.b.b coloredRegion = new org.andengine.c.b.b(0,0, game.screenWidth, game.screenHeight, bufferManager);
		coloredRegion.a(org.andengine.g.a.c.a_2.b_3);
		coloredRegion.h(0.5f);
		contents.c(coloredRegion);

		// Create PAUSED text
		b_2 pauseText = new b_2(0, 0, game.fontManager,  game.activity.getString(R.string.pause),  bufferManager);
		contents.c(pauseText);
		

		// Create "resume" button
		org.andengine.c.e.c resume = new org.andengine.c.e.c(-200, -250, game.gemSprite, bufferManager) {
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The base handler runs both before the branch and again for the return value.
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.f()) {
					
					// The pause scene is detached first, then the level scene and the camera's o
					// get their calls, and music restarts only when one was supplied.
					PauseScene.this.game.detachScene(PauseScene.this);
					PauseScene.this.levelScene.o();
					PauseScene.this.camera.o.c(0);
					if(PauseScene.this.music!=null){
						PauseScene.this.music.g();
					}
					
			        
					// The boss sound is only touched while bossFightStarted is set, and any
					// exception from it is ignored so the resume still completes.
					if (PauseScene.this.game.bossFightStarted) {
						try {
							
							PauseScene.this.game.currentBossSound.g();
						} catch (Exception ex) {
							
						}
					}
					
				} else if (pSceneTouchEvent.e()) {
					if (PauseScene.this.game.dialogScene != null) {
						PauseScene.this.game.dialogScene.e();
					}
				}

				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		// Create "restart level" button
		org.andengine.c.e.c restart = new org.andengine.c.e.c(0, -250, game.keyIcon, bufferManager) {

			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.f()) {
					// Reset camera
					PauseScene.this.camera.a(0.0f, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
					PauseScene.this.camera.p = null;
					PauseScene.this.camera.a(GameActivity.CAMERA_WIDTH / 2, GameActivity.CAMERA_HEIGHT / 2);
					
					PauseScene.this.levelScene.dispose2();
					// Remove the pause scene
					PauseScene.this.game.detachScene(PauseScene.this);
					
					
					PauseScene.this.game.tutorialShown = false;
					
					// Restart the current level.
					SceneManager.getInstance().startLevel(PauseScene.this.engine , PauseScene.this.level);
					PauseScene.this.game.activity.updateSoundState(false);
				} else if (pSceneTouchEvent.e()) {
					if (PauseScene.this.game.dialogScene != null) {
						PauseScene.this.game.dialogScene.e();
					}
				}

				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		

		// Create "back to map" button
		org.andengine.c.e.c quit = new org.andengine.c.e.c(200, -250, game.crownSprite, bufferManager) {
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.f()) {
					// Casting null to the camera's a_2 type picks which overload of a receives it.
					PauseScene.this.camera.a((org.andengine.b.a.a.a_2) null);
					PauseScene.this.camera.a(0.0f, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
					PauseScene.this.camera.p = null;
					PauseScene.this.camera.a(600.0f, 240.0f);
					// Integer division gives the world, e.g. level 45 yields 44 / 20 = 2.
					PauseScene.this.game.selectedWorld = (PauseScene.this.level-1) / 20;
					GameState.getInstance();
					GameState.prepare();
					PauseScene.this.levelScene.dispose2();
					
					// Remove the pause scene
					PauseScene.this.game.detachScene(PauseScene.this);
					
					
					
					PauseScene.this.game.tutorialShown = false;
					// The outOfLevel flag is set before showMap, and sound state is switched on
					// after it, unlike restart, which sets it to false.
					PauseScene.this.game.outOfLevel  = true;
					
					SceneManager.getInstance().showMap(PauseScene.this.engine);
					PauseScene.this.game.activity.updateSoundState(true);
				} else if (pSceneTouchEvent.e()) {
					if (PauseScene.this.game.dialogScene != null) {
						PauseScene.this.game.dialogScene.e();
					}
				}

				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		float achievementsX = -120;
		float leaderboardsX = 0;
		float storeX = 120;

		// With playGamesDisabled, leaderboard and achievement buttons are moved to -1000, off-screen,
		// and store takes the centre.
		if (game.playGamesDisabled) {
			achievementsX = -1000;
			leaderboardsX = -1000;
			storeX = 0;
		}
		// Opens the achievements screen
		org.andengine.c.e.c achievements = new org.andengine.c.e.c(achievementsX, 250, game.gridSprite, bufferManager) {
			// The pressed flag makes the action fire only when f() follows an e() on this same
			// button; leaderboards and store use the same pattern.
			boolean pressed = false;

			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.e()) {
					if (PauseScene.this.game.dialogScene != null) {
						GameState.getInstance().dialogScene.e();
					}
					pressed = true;
				} else if (pSceneTouchEvent.f() && pressed) {
					pressed = false;

					// When the client is not connected, a tap only starts connect(); this handler
					// does not open the screen afterwards, so another tap is needed.
					if (GameState.getInstance().googleClient.isConnected()) {

						GameState.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(PauseScene.this.game.googleClient),
								1234567);
					} else {
						GameState.getInstance().googleClient.connect();
					}

				}

				// The three service buttons return true for every touch, while the action buttons
				// return the base handler's result.
				return true;
			}
		};

		// Opens the leaderboards screen
		org.andengine.c.e.c leaderboards = new org.andengine.c.e.c(leaderboardsX, 250, game.chestSprite, bufferManager) {
			boolean pressed = false;

			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.e()) {
					if (PauseScene.this.game.dialogScene != null) {
						GameState.getInstance().dialogScene.e();
					}
					pressed = true;
				} else if (pSceneTouchEvent.f() && pressed) {
					pressed = false;

					if (PauseScene.this.game.googleClient.isConnected()) {

						PauseScene.this.game.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(PauseScene.this.game.googleClient),
								123456);
					} else {
						PauseScene.this.game.googleClient.connect();
					}

				}

				return true;
			}
		};
		
		// Opens the store scene
		org.andengine.c.e.c store = new org.andengine.c.e.c(storeX, 250, game.doorIconSprite, bufferManager) {
			boolean pressed = false;

			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.f() && pressed) {
					pressed = false;
					// StoreScene receives this pause scene, the engine and the world index (level
					// - 1) / 20, and the three booleans after it go to a().
					PauseScene.this.a(
							new StoreScene(PauseScene.this.camera, PauseScene.this.game,
								PauseScene.this.bufferManager, PauseScene.this,
								PauseScene.this.engine, false, ((PauseScene.this.level-1) / 20),null, false), false, true, true);
				} else if (pSceneTouchEvent.e()) {
					if (PauseScene.this.game.dialogScene != null) {
						GameState.getInstance().dialogScene.e();
					}
					pressed = true;
				}

				return true;
			}

		};

		

		achievements.g(0.6f);
		leaderboards.g(0.6f);
		store.g(0.6f);

		contents.c(achievements);
		contents.c(leaderboards);
		contents.c(store);
		a((org.andengine.c.c.d) achievements);
		a((org.andengine.c.c.d) leaderboards);
		a((org.andengine.c.c.d) store);
		a((org.andengine.c.c.d) resume);
		a((org.andengine.c.c.d) restart);
		a((org.andengine.c.c.d) quit);

		// Attach HUD elements to dialog screen
	
		contents.c(resume);
		contents.c(restart);
		contents.c(quit);

		
		// Fade the contents in
		aM = true;
		c(contents);
		contents.a(new org.andengine.c.a.a_2(1.0f, 0.0f, 1.0f));
		this.music = music;
		
	}
	
}
