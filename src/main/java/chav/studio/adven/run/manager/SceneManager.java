/*
 * Singleton that moves the engine between scenes: every transition first shows the shared loading
 * scene, then does its work in a one-shot 0.1-second TimerHandler whose callback unregisters
 * itself, prepares textures or sounds, and sets the target scene. showMap builds the level-select
 * atlas, loadLevel loads boss sounds, tile atlases and backgrounds, startLevel only creates a
 * level scene, and showMainMenu returns to baseScene. Atlases, regions, sounds, sceneCounter and
 * selectedTiles all live in the GameState singleton, so their state carries over between calls.
 * gameScene and baseScene must be assigned before a transition, because setScene calls getLayer on
 * whatever it is given.
 */
package chav.studio.adven.run.manager;

import chav.studio.adven.run.base.BaseScene;
import chav.studio.adven.run.scene.GameLevelScene;
import chav.studio.adven.run.scene.LevelSelectScene;
import chav.studio.adven.run.scene.LoadingScene;

import java.io.IOException;

import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public final class SceneManager {

	public BaseScene menuScene;
	/**
	 * Scene that showMainMenu switches to once its delay has passed.
	 */
	public BaseScene baseScene;

	/**
	 * Loading scene set at the start of every transition, while the timer callback prepares the
	 * real scene.
	 */
	public LoadingScene gameScene;

	/**
	 * Current GameLevelScene. showMap clears it, and loadLevel and startLevel replace it.
	 */
	private BaseScene levelScene;
	/**
	 * Acts as a flag as well as a scene: null means the level-select atlas has never been built,
	 * so showMap builds it once and later only reloads it.
	 */
	private BaseScene mapScene;
	/**
	 * Last scene passed to setScene.
	 */
	public BaseScene pendingScene;

	/**
	 * Layer of the current scene, taken from BaseScene.getLayer. It starts as STATE_ONE before any
	 * scene is set.
	 */
	private int sceneType = ScreenType.STATE_ONE;
	/**
	 * Read once when the static instance is created during class initialization, so GameState's
	 * engine must already be set before SceneManager is first touched. Later changes to
	 * GameState.engine are not seen here.
	 */
	private Engine engineScene = GameState.getInstance().engine;

	/**
	 * Hands the scene to the engine first, then records it and its layer. A null scene would fail
	 * at getLayer after the engine call has already run.
	 */
	public final void setScene(BaseScene scene) {
		engineScene.setScene(scene);
		pendingScene = scene;
		sceneType = scene.getLayer();
	}

	/**
	 * Created eagerly when the class loads, which is also when engineScene is captured.
	 */
	private static final SceneManager instance = new SceneManager();

	/**
	 * Plain int constants for scene layers. LEVEL_SELECT and LOADING are aliases of 4 and 5, not
	 * separate values.
	 */
	public static final class ScreenType {

		public static final int STATE_ONE = 1;
		public static final int STATE_TWO = 2;
		public static final int STATE_THREE = 3;
		public static final int STATE_FOUR = 4;
		public static final int STATE_FIVE = 5;
		// the level select (map) and the loading screen
		public static final int LEVEL_SELECT = STATE_FOUR;
		public static final int LOADING = STATE_FIVE;

		private static final int[] VALUES = (new int[] { STATE_ONE, STATE_TWO,
				STATE_THREE, STATE_FOUR, STATE_FIVE });
	}

	/**
	 * Shows the loading scene and drops the level scene at once. The level-select graphics are
	 * built or reloaded later, in a timer callback, and then a new LevelSelectScene is shown.
	 */
	public final void showMap(final Engine engine) {
		setScene(gameScene);
		levelScene = null;
		GameState.getInstance().releaseSprites();
		// The timer is not repeating, and the callback unregisters it first. The atlas work
		// therefore runs once, in a later engine update, after the loading scene has been set.
		engine.registerUpdateHandler(new TimerHandler(0.1f, false, new ITimerCallback() {
			@Override
			public final void onTimePassed(TimerHandler timer) {
				engine.unregisterUpdateHandler(timer);
				if (mapScene == null) {
					GameState state = GameState.getInstance();
					// A single 1024x1024 atlas holds all level-select buttons and icons. It is
					// kept in GameState so later visits can reload it instead of building it
					// again.
					state.packedTexture = new BuildableBitmapTextureAtlas(state.activity.mEngine
							.mTextureManager, 1024, 1024, TextureOptions.b);
					// The asset base path is static state of the factory, so it applies to every
					// later createFromAsset call until changed. loadLevel sets "gfx/game/" again
					// for that reason.
					BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/level_select/");
					// The two trailing numbers are columns then rows of the tiled region.
					// blank_btn.png here is cut into 3 tiles in one row.
					state.bannerSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
							state.packedTexture, state.activity,
							"blank_btn.png", 3, 1);
					state.buttonSpriteB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
							state.packedTexture, state.activity,
							"prev_btn.png", 2, 1);
					state.buttonSpriteC = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
							state.packedTexture, state.activity,
							"arrow_btn.png", 2, 1);
					state.buttonSpriteA = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
							state.packedTexture, state.activity,
							"reset_btn.png", 2, 1);
					// The order is columns then rows, so stars.png is 1 column by 3 rows, a
					// vertical strip of three frames.
					state.buttonSpriteD = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
							state.packedTexture, state.activity,
							"stars.png", 1, 3);
					state.castleIconSprite = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
							state.packedTexture, state.activity,
							"castle_icon.png");
					// build packs the regions added above and must come after all of them. load
					// then makes the atlas usable, so a build that throws skips load for this
					// atlas.
					try {
						state.packedTexture
								.build(new BlackPawnTextureAtlasBuilder(1, 1));
						state.packedTexture.load();
					} catch (TextureAtlasBuilderException ex) {
						org.andengine.g.d.a_2.b();
					}
				} else {
					// Later visits reuse the regions already stored in GameState and only call
					// load on the existing atlas.
					GameState.getInstance().packedTexture
							.load();
				}
				GameState.getInstance().activity
						.setMenuVisible(false);
				// A fresh LevelSelectScene is made on every visit. The stored reference only
				// matters for the null check above.
				mapScene = new LevelSelectScene();
				setScene(mapScene);
			}
		}));
	}

	/**
	 * Sets the loading scene, loads boss sounds for the chosen level right away, and then releases
	 * sprites and clears memory. The texture work happens in the timer callback: first-time tile
	 * atlases, the boss sheet, and the background set. The level scene is created last.
	 */
	public final void loadLevel(final Engine engine, final int level) {

		setScene(gameScene);
		// Boss levels share sounds in pairs, here 10 and 20. Each sound is created only while its
		// field is null, so it is loaded once and kept in GameState across levels.
		if (level == 10 || level == 20) {
			GameState state = GameState.getInstance();
			// The SoundFactory base path is global too, so every branch sets it before creating a
			// sound.
			SoundFactory.setAssetBasePath("mfx/");
			try {
				if (state.boss1WalkSound == null) {
					state.boss1WalkSound = SoundFactory.createSoundFromAsset(
							state.engine.getSoundManager(),
							state.activity,
							"boss1_walk.mp3");
				}
			} catch (final IOException e) {
				// The exception is only printed, and loading goes on. boss1WalkSound stays null,
				// so the next call for level 10 or 20 tries again.
				e.printStackTrace();
			}
		} else if (level == 30 || level == 40) {
			GameState state = GameState.getInstance();
			SoundFactory.setAssetBasePath("mfx/");
			try {
				// Only boss2WalkSound is checked, so the three sounds after it are created in the same
				// pass or not at all; levels 30 and 40 share all four.
				if (state.boss2WalkSound == null) {
					state.boss2WalkSound = SoundFactory.createSoundFromAsset(
							state.engine.getSoundManager(),
							state.activity,
							"boss2_walk.mp3");
					state.boss2GroundSound = SoundFactory.createSoundFromAsset(
							state.engine.getSoundManager(),
							state.activity,
							"boss2_ground.mp3");
					state.boss2JumpSound = SoundFactory.createSoundFromAsset(
							state.engine.getSoundManager(),
							state.activity,
							"boss2_jump.mp3");
					state.boss2StartFightSound = SoundFactory.createSoundFromAsset(
							state.engine.getSoundManager(),
							state.activity,
							"boss2_start_fight.mp3");
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		} else if (level == 50) {
			GameState state = GameState.getInstance();
			SoundFactory.setAssetBasePath("mfx/");
			try {
				if (state.boss5Sound == null) {
					state.boss5Sound = SoundFactory.createSoundFromAsset(
							state.engine.getSoundManager(),
							state.activity,
							"boss5_sound.mp3");
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		} else if (level == 60) {
			GameState state = GameState.getInstance();
			SoundFactory.setAssetBasePath("mfx/");
			try {
				if (state.boss6AttackSound == null) {
					state.boss6AttackSound = SoundFactory.createSoundFromAsset(
							state.engine.getSoundManager(),
							state.activity,
							"boss6_attack.mp3");
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		} else if (level == 70 || level == 80) {
			GameState state = GameState.getInstance();
			SoundFactory.setAssetBasePath("mfx/");
			try {
				// Only boss7CatchSound is checked, so boss7ShotSound is created only in the same pass;
				// levels 70 and 80 share both.
				if (state.boss7CatchSound == null) {
					state.boss7CatchSound = SoundFactory.createSoundFromAsset(
							state.engine.getSoundManager(),
							state.activity,
							"boss7_catch.mp3");
					state.boss7ShotSound = SoundFactory.createSoundFromAsset(
							state.engine.getSoundManager(),
							state.activity,
							"boss7_shot.mp3");
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
		// Runs for every level after the sound step and before the delayed texture work.
		GameState.getInstance().releaseSprites();
		GameState.getInstance().clearMemory();
		engine.registerUpdateHandler(new TimerHandler(0.1f, false,
				new ITimerCallback() {
					@Override
					public final void onTimePassed(TimerHandler timer) {
						engine.unregisterUpdateHandler(timer);

						// Decides at the end whether tileSand is rebuilt with new background
						// regions or only reloaded as it is.
						boolean reloadTextures = true;

						GameState state = GameState.getInstance();
						int levelNumber = level;
						// Only grass, stone and water are checked for null to decide a first-time
						// build. Once built, the else branch reloads just those three atlases, not
						// wood, road, dirt, lava or ice.
						if (state.tileGrass == null && state.tileStone == null
								&& state.tileWater == null) {
							// Most atlases are 1024x1024. tileRoad is 1024x512, tileDirt 512x256,
							// tileLava 128x128, and tileIce 256x512 with a different
							// TextureOptions constant.
							state.tileGrass = new BuildableBitmapTextureAtlas(
									state.activity.mEngine.mTextureManager, 1024,
									1024, TextureOptions.b);
							state.tileStone = new BuildableBitmapTextureAtlas(
									state.activity.mEngine.mTextureManager, 1024,
									1024, TextureOptions.b);
							state.tileWater = new BuildableBitmapTextureAtlas(
									state.activity.mEngine.mTextureManager, 1024,
									1024, TextureOptions.b);
							// tileSand and tileSnow are created here but get no regions in this
							// branch. They are filled, built and loaded further down on every
							// call.
							state.tileSand = new BuildableBitmapTextureAtlas(
									state.activity.mEngine.mTextureManager, 1024,
									1024, TextureOptions.b);
							state.tileWood = new BuildableBitmapTextureAtlas(
									state.activity.mEngine.mTextureManager, 1024,
									1024, TextureOptions.b);
							state.tileSnow = new BuildableBitmapTextureAtlas(
									state.activity.mEngine.mTextureManager, 1024,
									1024, TextureOptions.b);
							state.tileRoad = new BuildableBitmapTextureAtlas(
									state.activity.mEngine.mTextureManager, 1024,
									512, TextureOptions.b);
							state.tileDirt = new BuildableBitmapTextureAtlas(
									state.activity.mEngine.mTextureManager, 512, 256,
									TextureOptions.b);
							state.tileLava = new BuildableBitmapTextureAtlas(
									state.activity.mEngine.mTextureManager, 128, 128,
									TextureOptions.b);
							state.tileIce = new BuildableBitmapTextureAtlas(
									state.activity.mEngine.mTextureManager, 256, 512,
									TextureOptions.i);

							// Switches the factory from the level-select path to the game assets
							// before any region is added.
							BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
							// Regions are spread over several atlases: most go on tileGrass,
							// others on tileStone, tileWater, tileWood, tileRoad, tileDirt,
							// tileLava and tileIce. Each atlas is built further down.
							state.cancelButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"bonusblock.png", 6, 1);
							state.closeButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileIce, state.activity,
									"destroyblock_new.png", 3, 3);
							state.okButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"stand_dest_block.png", 3, 1);
							state.doorSprite = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									state.tileGrass,
									state.activity,
									"mushroom.png");
							state.leftArrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									state.tileGrass,
									state.activity,
									"baloon.png");
							state.helpSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"flower_shot.png", 4, 1);
							state.boneSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"bstar.png", 4, 1);
							state.ribbonSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"coin.png", 4, 1);
							state.leafSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"diamond.png", 2, 1);
							state.feather = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"flame_bullet.png", 4, 1);
							state.pauseSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"clouds_bonus.png", 2, 1);

							// A separate narrow 16x512 atlas holds only sea_back.png. The atlas
							// stays in this local variable, and only its region is stored in
							// GameState.
							final org.andengine.opengl.c.a.a.a_2 texture = new org.andengine.opengl.c.a.a.a_2(
									state.activity.mEngine.mTextureManager, 16,
									512, TextureOptions.d);
							state.resumeButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									texture, state.activity,
									"sea_back.png");
							texture.f();
							state.signSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"moving_platform.png",
									1, 1);
							state.soundIcon = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"platforms_2.png", 1, 5);
							state.titleSprite = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									state.tileGrass,
									state.activity,
									"platform_circle.png");
							state.upArrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									state.tileGrass,
									state.activity,
									"swim_bubble.png");
							state.backgroundSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"plus_coins_button.png",
									2, 1);
							state.gemSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"resume_button.png", 2, 1);
							state.keyIcon = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"restart_button.png", 2,
									1);
							state.crownSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileStone,
									state.activity,
									"selectlevel_button.png",
									2, 1);
							state.iconSpriteB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"star.png", 2, 1);
							state.flagSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileStone,
									state.activity,
									"trampoline.png", 1, 3);
							state.mapSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileStone,
									state.activity,
									"beetle.png", 9, 1);
							state.cardSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileWood,
									state.activity,
									"snowball.png", 1, 1);
							state.ringSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity, "egg.png",
									2, 1);
							state.bubbleSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity, "frog.png",
									5, 1);
							state.swordSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"spider.png", 3, 1);
							state.shieldSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"cannon.png", 5, 1);
							state.musicIcon = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"fall_block_enemy.png",
									3, 2);
							state.sparkSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"flying_fish.png", 2, 1);
							state.compassSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity, "snail.png",
									5, 1);
							state.scrollItemSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileDirt,
									state.activity, "vbird.png",
									5, 1);
							state.dustSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileStone,
									state.activity,
									"sea_bomb.png", 5, 1);
							state.smokeSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileStone,
									state.activity,
									"sea_fish.png", 5, 1);
							state.flameSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileStone,
									state.activity, "crab.png",
									5, 1);
							state.glowSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileStone,
									state.activity, "octopus.png",
									3, 1);
							state.dropSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity, "bee.png", 7,
									1);
							state.rightArrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									state.tileStone,
									state.activity,
									"castle_finish.png");
							state.clockSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileStone,
									state.activity,
									"hedgehog.png", 3, 1);
							state.wandSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileStone,
									state.activity,
									"turtle.png", 4, 1);
							state.potionSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileStone,
									state.activity, "bird.png",
									2, 5);
							state.portraitSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"jump_arrow.png", 2, 1);
							state.nameplateSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"down_button.png", 2, 1);
							state.banner2Sprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileGrass,
									state.activity,
									"shot_button.png", 2, 1);
							state.progressSprite = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									state.tileWater,
									state.activity, "d_pad.png");
							state.iconSpriteA = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileWater,
									state.activity,
									"dpad_button.png", 2, 1);
							// player_max.png is cut into 9 columns by 4 rows, which gives 36
							// frames.
							state.badgeSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileWater,
									state.activity,
									"player_max.png", 9, 4);
							state.starSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileWater,
									state.activity,
									"pause_button.png", 2, 1);
							state.amuletSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileWater,
									state.activity,
									"arrow_150.png", 2, 1);
							state.frameSpriteA = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									state.tileWood,
									state.activity, "chain.png");
							state.frameSpriteB = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									state.tileWood,
									state.activity, "chain2.png");
							state.panelSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileWood,
									state.activity,
									"boss_bone.png", 1, 1);
							state.shadowSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileWood,
									state.activity, "cactus.png",
									4, 1);
							state.effectSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileWood,
									state.activity, "saw.png", 1,
									1);
							state.subtitleSprite = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									state.tileWater,
									state.activity,
									"flag_stand.png");
							state.scrollSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileWood,
									state.activity,
									"flag_waving2.png", 2, 1);
							state.listSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileWood,
									state.activity,
									"castle_fireball.png", 5, 1);
							state.keySprite = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									state.tileRoad,
									state.activity,
									"background_under_bonus.png");
							state.downArrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
									state.tileLava,
									state.activity, "arrow.png");

							// The atlases are built and loaded one after another inside one try.
							// If tileStone's build throws, the atlases after it, tileWater through
							// tileIce, are neither built nor loaded.
							try {
								state.tileGrass
										.build(new BlackPawnTextureAtlasBuilder(1, 1));
								state.tileGrass.load();
								state.tileStone
										.build(new BlackPawnTextureAtlasBuilder(1, 1));
								state.tileStone.load();
								state.tileWater
										.build(new BlackPawnTextureAtlasBuilder(1, 1));
								state.tileWater.load();
								state.tileWood
										.build(new BlackPawnTextureAtlasBuilder(1, 1));
								state.tileWood.load();
								// tileRoad is the only atlas here built with a 0, 0 builder. It
								// holds the single background_under_bonus region.
								state.tileRoad
										.build(new BlackPawnTextureAtlasBuilder(0, 0));
								state.tileRoad.load();
								state.tileDirt
										.build(new BlackPawnTextureAtlasBuilder(1, 1));
								state.tileDirt.load();
								state.tileLava
										.build(new BlackPawnTextureAtlasBuilder(1, 1));
								state.tileLava.load();
								state.tileIce
										.build(new BlackPawnTextureAtlasBuilder(1, 1));
								state.tileIce.load();
							} catch (TextureAtlasBuilderException ex) {
								org.andengine.g.d.a_2.b();
							}
						} else {
							state.tileGrass.load();
							state.tileStone.load();
							state.tileWater.load();
						}

						// Picks the boss sheet by level range: up to 20 uses boss1 (5x2), 21 to 40
						// boss2, 41 to 60 boss3, and above 60 boss4 (4x4). For example, level 35
						// gets boss2.png with 4 columns and 2 rows. The region is added to
						// tileSnow on every call.
						if (levelNumber <= 20) {
							state.frameSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileSnow, state.activity,
									"boss1.png", 5, 2);
						} else if (levelNumber > 20 && levelNumber <= 40) {
							state.frameSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileSnow, state.activity,
									"boss2.png", 4, 2);
						} else if (levelNumber > 40 && levelNumber <= 60) {
							state.frameSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileSnow, state.activity,
									"boss3.png", 4, 2);
						} else if (levelNumber > 60) {
							state.frameSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
									state.tileSnow, state.activity,
									"boss4.png", 4, 4);
						}
						// tileSnow is built and loaded on every call, unlike the atlases above,
						// which are built only the first time.
						try {
							state.tileSnow
									.build(new BlackPawnTextureAtlasBuilder(1, 0));
							state.tileSnow.load();
						} catch (final TextureAtlasBuilderException ex) {
							org.andengine.g.d.a_2.b();
						}

						// sceneCounter remembers which background set is in selectedTiles, and any
						// multiple of 10 takes the castle set before the range checks. Level 30
						// gives castle (7), while level 31 gives rainforest (2). When the set is
						// already current, reloadTextures is false and tileSand is only reloaded.
						if (levelNumber % 10 == 0) {
							if (state.sceneCounter != 7) {
								// The list is cleared before adding, so it holds only the
								// backgrounds of the current set. The lava cave branch is the only
								// one that adds two.
								state.selectedTiles.clear();
								state.selectedTiles.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
										state.tileSand, state.activity,
										"background_castle.png"));
								state.sceneCounter = 7;
							} else {
								reloadTextures = false;
							}
						} else if (levelNumber <= 20) {
							if (state.sceneCounter != 1) {
								state.selectedTiles.clear();
								state.selectedTiles.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
										state.tileSand, state.activity,
										"background_desert1.png"));
								state.sceneCounter = 1;
							} else {
								reloadTextures = false;
							}
						} else if (levelNumber > 20 && levelNumber <= 40) {
							if (state.sceneCounter != 2) {
								state.selectedTiles.clear();
								state.selectedTiles.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
										state.tileSand, state.activity,
										"background_rainforest1.png"));
								state.sceneCounter = 2;
							} else {
								reloadTextures = false;
							}
						} else if (levelNumber > 40 && levelNumber <= 60) {
							if (state.sceneCounter != 4) {
								state.selectedTiles.clear();
								state.selectedTiles.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
										state.tileSand, state.activity,
										"background_wildwest1.png"));
								state.sceneCounter = 4;
							} else {
								reloadTextures = false;
							}
						} else if (levelNumber > 60 && levelNumber <= 80) {
							if (state.sceneCounter != 5) {
								state.selectedTiles.clear();
								state.selectedTiles.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
										state.tileSand, state.activity,
										"background_lavacave1.png"));
								state.selectedTiles.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
										state.tileSand, state.activity,
										"background_lavacave2.png"));
								state.sceneCounter = 5;
							} else {
								reloadTextures = false;
							}
						} else {
							reloadTextures = false;
						}
						// The atlas is rebuilt only when new background regions were added to it.
						// Otherwise the existing layout is loaded again.
						if (reloadTextures) {
							try {
								state.tileSand
										.build(new BlackPawnTextureAtlasBuilder(0, 0));
								state.tileSand.load();
							} catch (final TextureAtlasBuilderException ex) {
								org.andengine.g.d.a_2.b();
							}
						} else {
							state.tileSand.load();
						}

						// Gets the level as passed in, after every atlas step above has run or
						// been caught.
						levelScene = new GameLevelScene(level);
						setScene(levelScene);
					}
				}));
	}

	/**
	 * Shows the loading scene, then after the same 0.1-second delay creates a new GameLevelScene.
	 * No sounds or atlases are loaded or released, so it relies on resources an earlier loadLevel
	 * left in GameState.
	 */
	public final void startLevel(final Engine engine, final int level) {

		setScene(gameScene);
		engine.registerUpdateHandler(new TimerHandler(0.1f, false,
				new ITimerCallback() {
					@Override
					public final void onTimePassed(TimerHandler timer) {
						engine.unregisterUpdateHandler(timer);
						levelScene = new GameLevelScene(level);
						setScene(levelScene);
					}
				}));
	}

	/**
	 * Shows the loading scene, then in the delayed callback acts on both tile layers, makes the
	 * activity menu visible, and switches to baseScene.
	 */
	public final void showMainMenu(final Engine engine) {
		setScene(gameScene);
		engine.registerUpdateHandler(new TimerHandler(0.1f, false,
				new ITimerCallback() {
					@Override
					public final void onTimePassed(TimerHandler timer) {
						engine.unregisterUpdateHandler(timer);
						GameState state = GameState.getInstance();
						state.tileLayerA.f();
						state.tileLayerB.f();
						GameState.getInstance().activity
								.setMenuVisible(true);
						setScene(baseScene);
					}
				}));
	}

	/**
	 * Always returns the single eagerly created instance.
	 */
	public static SceneManager getInstance() {
		return instance;
	}
}
