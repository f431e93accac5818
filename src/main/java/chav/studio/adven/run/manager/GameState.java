/*
 * Holds a single process-wide GameState instance. Its public fields carry the engine, activity,
 * camera and vertex buffer manager, the loaded fonts, sounds, texture regions and atlases, and
 * run-time values such as score, coins, selected level and screen size. init must be called before
 * any code touches those four engine references, because callers such as OptionsScene read them
 * straight from getInstance(). The teardown helpers run on different threads. detachScene posts
 * its work to the Android UI thread, and destroyPhysics queues a PhysicsTeardown on the engine
 * update thread. clearMemory, releaseSprites and unloadTextures call g() directly on the caller's
 * thread.
 */
package chav.studio.adven.run.manager;

import chav.studio.adven.run.GameActivity;
import chav.studio.adven.run.scene.GameLevelScene;
import chav.studio.adven.run.scene.LevelSelectScene;
import chav.studio.adven.run.scene.StoreScene;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.b_2;
import org.andengine.d.b.m;
import org.andengine.d.b.n;
import org.andengine.opengl.d.e;
import org.andengine.engine.Engine;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import com.badlogic.gdx.physics.box2d.Body;
import java.util.Iterator;

public final class GameState {

	/**
	 * Created eagerly on class load. engine, activity, camera and vertexBufferObjectManager stay null
	 * until init() is called.
	 */
	private static final GameState INSTANCE = new GameState();
	
	public Engine engine;	
	public GameActivity activity;
	public org.andengine.b.a.a_2 camera;
	public e vertexBufferObjectManager;
	public GameLevelScene inventory;		
	public org.andengine.opengl.a.a_2 fontManager;
	public boolean playGamesDisabled = false;
	public boolean soundEnabled = false;
	public boolean storeOpen = false;
	public boolean bossFightStarted = false;
	// fonts
	public org.andengine.opengl.a.a_2 fontLarge;
	public org.andengine.opengl.a.a_2 fontSmall;
	public org.andengine.opengl.a.a_2 fontRegionB;
	public org.andengine.opengl.a.a_2 loadingFont;
	
	public org.andengine.a.c.a_2 sceneMenu;
	public org.andengine.a.c.a_2 powerUpSound;
	public org.andengine.a.c.a_2 mushroomSound;
	public org.andengine.a.c.a_2 bumpSound;
	public org.andengine.a.c.a_2 turnSound;
	public org.andengine.a.c.a_2 crushSound;
	public org.andengine.a.c.a_2 balloonSound;
	public org.andengine.a.c.a_2 levelSceneD;
	public org.andengine.a.c.a_2 levelSceneE;
	public org.andengine.a.c.a_2 levelSceneF;
	public org.andengine.a.c.a_2 pistonSound;
	public org.andengine.a.c.a_2 highScoreSound;
	public org.andengine.a.c.a_2 levelSceneI;
	public org.andengine.a.c.a_2 levelSceneJ;
	public org.andengine.a.c.a_2 coinSound;
	public org.andengine.a.c.a_2 enemyHitSound;
	public org.andengine.a.c.a_2 pauseScene;
	public org.andengine.a.c.a_2 optionsScene;
	public org.andengine.a.c.a_2 powerDownSound;
	public org.andengine.a.c.a_2 enemyKickSound;
	public org.andengine.a.c.a_2 inventoryScene;
	public org.andengine.a.c.a_2 boss1WalkSound = null;
	public org.andengine.a.c.a_2 dialogScene;
	public org.andengine.a.c.a_2 boss2WalkSound = null;
	public org.andengine.a.c.a_2 saveScene;
	public org.andengine.a.c.a_2 breakSound;
	public org.andengine.a.c.a_2 fallBlockSound;
	public org.andengine.a.c.a_2 pickupSound;
	public org.andengine.a.c.a_2 victorySound;
	public org.andengine.a.c.a_2 craftScene;
	public org.andengine.a.c.a_2 bounceSound;
	public org.andengine.a.c.a_2 boss2GroundSound = null;
	public org.andengine.a.c.a_2 boss2JumpSound = null;
	// played when the level clock runs low
	public org.andengine.a.c.a_2 hurryUpSound;
	public org.andengine.a.c.a_2 boss2StartFightSound = null;
	public org.andengine.a.c.a_2 boss5Sound = null;
	public org.andengine.a.c.a_2 boss6AttackSound = null;
	public org.andengine.a.c.a_2 boss7CatchSound = null;
	public org.andengine.a.c.a_2 boss7ShotSound = null;
	public org.andengine.a.c.a_2 outroScene;
	
	// texture regions
	public org.andengine.opengl.c.c.c backgroundSprite;
	public org.andengine.opengl.c.c.c logoSprite;
	public org.andengine.opengl.c.c.b sliderKnob;
	public org.andengine.opengl.c.c.c sliderTrack;
	public org.andengine.opengl.c.c.c sliderBar;
	public org.andengine.opengl.c.c.c coinSprite;
	public org.andengine.opengl.c.c.c hudSprite;
	public org.andengine.opengl.c.c.c nextButton;
	public org.andengine.opengl.c.c.b backButton;
	public org.andengine.opengl.c.c.b menuButton;
	public org.andengine.opengl.c.c.b exitButton;
	public org.andengine.opengl.c.c.c heartSprite;
	public org.andengine.opengl.c.c.b playButton;
	BuildableBitmapTextureAtlas packedTexture;
	public BuildableBitmapTextureAtlas tileA;
	public BuildableBitmapTextureAtlas tileB;
	public BuildableBitmapTextureAtlas tileLayerA;
	public BuildableBitmapTextureAtlas tileLayerB;
	public BuildableBitmapTextureAtlas tileLayerC;
	public BuildableBitmapTextureAtlas tileGrass;
	public BuildableBitmapTextureAtlas tileStone;
	public BuildableBitmapTextureAtlas tileWater;
	public BuildableBitmapTextureAtlas tileSand;
	public BuildableBitmapTextureAtlas tileWood;
	public BuildableBitmapTextureAtlas tileSnow;
	public BuildableBitmapTextureAtlas tileRoad;
	public BuildableBitmapTextureAtlas tileLava;
	public BuildableBitmapTextureAtlas tileDirt;
	public BuildableBitmapTextureAtlas tileIce;
	public org.andengine.opengl.c.c.c dropSprite;
	public org.andengine.opengl.c.c.c bubbleSprite;	
	public org.andengine.opengl.c.c.c sparkSprite;
	public org.andengine.opengl.c.c.c dustSprite;
	public org.andengine.opengl.c.c.c smokeSprite;
	public org.andengine.opengl.c.c.c flameSprite;
	public org.andengine.opengl.c.c.c glowSprite;
	public org.andengine.opengl.c.c.c shadowSprite;	
	public org.andengine.opengl.c.c.c effectSprite;
	public org.andengine.opengl.c.c.b panelRegion;
	public org.andengine.opengl.c.c.c bannerSprite;
	public org.andengine.opengl.c.c.c buttonSpriteA;
	public org.andengine.opengl.c.c.c buttonSpriteB;
	public org.andengine.opengl.c.c.c buttonSpriteC;
	public org.andengine.opengl.c.c.c buttonSpriteD;
	// the castle icon the map shows on levels 10 and 20 of each world
	public org.andengine.opengl.c.c.b castleIconSprite;
	public org.andengine.opengl.c.c.b progressSprite;
	public org.andengine.opengl.c.c.c iconSpriteA;
	public org.andengine.opengl.c.c.c iconSpriteB;
	public org.andengine.opengl.c.c.c titleSprite;
	public org.andengine.opengl.c.c.c subtitleSprite;
	public org.andengine.opengl.c.c.c panelSprite;
	public org.andengine.opengl.c.c.c cardSprite;
	public org.andengine.opengl.c.c.c scrollSprite;
	public org.andengine.opengl.c.c.c listSprite;
	public org.andengine.opengl.c.c.c gridSprite;
	public org.andengine.opengl.c.c.c chestSprite;
	public org.andengine.opengl.c.c.c doorIconSprite;
	public org.andengine.opengl.c.c.c bookSprite;
	public org.andengine.opengl.c.c.c portraitSprite;
	public org.andengine.opengl.c.c.c nameplateSprite;
	public org.andengine.opengl.c.c.c banner2Sprite;
	public org.andengine.opengl.c.c.c ribbonSprite;
	public org.andengine.opengl.c.c.c badgeSprite;	
	public org.andengine.opengl.c.c.c mapSprite;
	public org.andengine.opengl.c.c.c compassSprite;
	public org.andengine.opengl.c.c.c clockSprite;
	public org.andengine.opengl.c.c.c wandSprite;
	public org.andengine.opengl.c.c.c swordSprite;
	public org.andengine.opengl.c.c.c shieldSprite;
	public org.andengine.opengl.c.c.c potionSprite;
	public org.andengine.opengl.c.c.c scrollItemSprite;
	public org.andengine.opengl.c.c.c ringSprite;
	public org.andengine.opengl.c.c.c amuletSprite;
	public org.andengine.opengl.c.c.c boneSprite;
	public org.andengine.opengl.c.c.c leafSprite;
	public org.andengine.opengl.c.c.c feather;
	public org.andengine.opengl.c.c.b keySprite;  
	public org.andengine.opengl.c.c.c crownSprite;
	public org.andengine.opengl.c.c.c flagSprite;
	public org.andengine.opengl.c.c.c signSprite;
	public org.andengine.opengl.c.c.b doorSprite;
	public org.andengine.opengl.c.c.c keyIcon;
	
	public org.andengine.opengl.c.c.b upArrow;
	public org.andengine.opengl.c.c.b rightArrow;
	public org.andengine.opengl.c.c.b downArrow;
	public org.andengine.opengl.c.c.b leftArrow;
	
	public org.andengine.opengl.c.c.c starSprite;
	public org.andengine.opengl.c.c.c gemSprite;
	
	/**
	 * Starts as an empty list, so callers can add to it without a null check.
	 */
	public java.util.ArrayList<org.andengine.opengl.c.c.b> selectedTiles = new ArrayList<org.andengine.opengl.c.c.b>();
	public org.andengine.opengl.c.c.c pauseSprite;
	public org.andengine.opengl.c.c.b resumeButton;
	public org.andengine.opengl.c.c.c helpSprite;	
	
	public org.andengine.opengl.c.c.c soundIcon;
	public org.andengine.opengl.c.c.c musicIcon;		
	public org.andengine.opengl.c.c.c closeButton;
	public org.andengine.opengl.c.c.b okButton;
	public org.andengine.opengl.c.c.b cancelButton;
	
	public int sceneCounter = 0;
	int sceneCounterB = 0;
	public org.andengine.opengl.c.c.b sceneTransitionA;
	public org.andengine.opengl.c.c.b sceneTransitionB;
	
	public org.andengine.a.b.a_2 musicTrackA;
	public org.andengine.a.b.a_2 musicTrackB;
	// the boss fight music
	public org.andengine.a.b.a_2 musicTrackC;
	public org.andengine.a.b.a_2 soundEffectA;
	public org.andengine.a.b.a_2 soundEffectB;
	public org.andengine.a.b.a_2 soundEffectC;
	public org.andengine.a.b.a_2 soundEffectD;
	public org.andengine.a.b.a_2 soundEffectE;
	public GoogleApiClient googleClient;
	public org.andengine.opengl.c.c.b frameSprite;
	public org.andengine.opengl.c.c.b frameSpriteA;
	public org.andengine.opengl.c.c.b frameSpriteB;
	
	public Random random = new Random(); 
	public int selectedWorld = -1;
	public int score;
	public boolean outOfLevel = true;	
	public org.andengine.opengl.c.a.a.a_2 tileLayerD;
	public org.andengine.a.c.a_2 currentBossSound = null;
	public LevelSelectScene levelSelectScene = null;
	public StoreScene storeScene = null;
	public boolean loading = false;
	public String playerName = "";
	public boolean tutorialShown = false;
	
	public int coins = 0;
	// the level number last picked on the map
	public int selectedLevel;
	/**
	 * Default size used until something else assigns it. OptionsScene takes centerX from
	 * screenWidth, which gives 310 with this value.
	 */
	public float screenWidth = 620;
	public float screenHeight = 1000;
	public float scale;
	public float touchX = 0;
	public float touchY = 0;
	public boolean paused = false;
	public chav.studio.adven.run.scene.CountDownScene countDownScene;
	
	public GameState() {
		
	}
	
	/**
	 * packedTexture is dereferenced with no null check, so it must be assigned before this runs.
	 * System.gc() is only a request to the JVM.
	 */
	public void clearMemory() {
		packedTexture.g();
		System.gc();
	}
	
	/**
	 * Has an empty body, so calling it has no effect.
	 */
	public static void prepare() {						
	}

	/**
	 * Touches only tileLayerA and tileLayerB, and both must already be assigned. The other tile
	 * atlases are left as they are.
	 */
	public void releaseSprites() {
		
		tileLayerA.g();
		tileLayerB.g();
		System.gc();
	}
	
	// Detaches and disposes every child, then clears and disposes the scene itself on the UI thread
	public void detachScene(final org.andengine.c.c.e scene) {
		// Returns at once; the work runs later on the Android UI thread. activity must be set by
		// init, or this line itself throws.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The outer try also covers scene.M(), so a failure while counting children still
				// lets the second cleanup block run.
				try {
					// Children are taken from the last one back, so a detached child does not
					// shift those still to come. Each child is handled in its own try, so one
					// failing child does not stop the others.
					for(int i = scene.M() - 1; i >= 0; i--) {
						try {
							b_2 child = scene.c(i);
							child.N();
							child.V();
						} 
						catch(Exception e) {
							
						}
					}
				}
				catch(Exception ex) {
					
				}
				
				
				
				// The scene's own cleanup calls run in a fixed order. The first exception skips
				// the rest of them, including System.gc(), and is swallowed without any report.
				try {
					scene.p();					
					scene.o();
					scene.R();
					scene.Q();					
					scene.O();
					scene.N();
					scene.q();
					scene.V();
					
					System.gc();
				}
				catch(Exception ex) {
					
				}
			}
			
		});
	}	
	

	/**
	 * Tears the physics world down at the next engine update, outside any world step: every body
	 * is destroyed, then the world itself (PhysicsTeardown).
	 */
	public void destroyPhysics(PhysicsWorld physicsWorld) {
		// runOnUpdateThread queues the teardown and returns immediately. The physics world stays
		// alive until the engine's next update, so the caller must not step it or reuse it after
		// this call.
		engine.runOnUpdateThread(new PhysicsTeardown(this, physicsWorld));
	}

	/**
	 * Static, and does not touch INSTANCE. It calls g() on the d field of every entry in
	 * textureSet.e, so any null entry stops the loop with an exception.
	 */
	public static void unloadTextures(n textureSet) {
		for(m s : textureSet.e) {
			s.d.g();			
		}
	}
	
	/**
	 * Only stores the four references; nothing is created or checked. A second call replaces the
	 * previous values on the same singleton.
	 */
	public static void init(Engine engine, GameActivity activity, org.andengine.b.a.a_2 camera, e vertexBufferObjectManager) {
	    INSTANCE.engine = engine;
	    INSTANCE.activity = activity;
	    INSTANCE.camera = camera;
	    INSTANCE.vertexBufferObjectManager = vertexBufferObjectManager;
	}
	
	/**
	 * Overwrites inventory on the singleton. A null argument is stored as given.
	 */
	public static void setInventory(GameLevelScene scene) {
		INSTANCE.inventory = scene;
	}
	
	/**
	 * Always returns the same eagerly created instance, never null, whether or not init has run.
	 */
	public static GameState getInstance() {
	    return INSTANCE;
	}

	static final class PhysicsTeardown implements Runnable {
	
		final GameState gameState;
		final PhysicsWorld physicsWorld;
	
		PhysicsTeardown(GameState gameState, PhysicsWorld physicsWorld) {
			this.gameState = gameState;
			this.physicsWorld = physicsWorld;
		}
	
		@Override
		public void run() {																
			// Each body is passed to physicsWorld.a(b) inside its own try, so a failure on one
			// body does not stop the loop over the rest.
			Iterator<Body> bodies = physicsWorld.e();
			while(bodies.hasNext()) {
				Body b = bodies.next();
				try {										
					physicsWorld.a(b);
				}
				catch(Exception ex) {
					new StringBuilder("DestroyBody exception: \n").append(ex.toString());
				}
			}					
		
			// The four world calls after the loop have no try around them. An exception here
			// propagates out of run() on the update thread, and System.gc() is then skipped.
			physicsWorld.c();
			physicsWorld.b();
			physicsWorld.b_();
			physicsWorld.d();
		
			System.gc();
		}
	}
}
