/*
 * Starts the game: it reuses the engine kept in GameState or makes one with a 1200x704 camera,
 * resets that camera, and hands engine, camera and this activity to GameState. It then loads the
 * menu's fonts, atlases, sounds and music into GameState, fills SceneManager's three scene slots,
 * and shows the blank scene for 1.5 s before the main menu. The engine is stopped while onCreate
 * sets this up and started at its end. Store purchases come back through purchaseListener, which
 * writes unlocks and coins into shared preferences that the levels read. Touches on the content
 * view go straight to the engine.
 */
package chav.studio.adven.run;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.manager.SceneManager;
import chav.studio.adven.run.scene.BlankScene;
import chav.studio.adven.run.scene.LoadingScene;
import chav.studio.adven.run.scene.MainMenuScene;

import com.android.vending.billing.BillingHelper;
import com.azirlam.gumball.adventures.world.R;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.engine.Engine;

/**
 * The start: makes the 1200x704 camera and the engine, loads the menu's resources into
 * GameState, wires SceneManager and shows the splash, then the main menu. A plain View stands in
 * for the render surface and hands its touches to the engine.
 */
public class GameActivity extends Activity {

	public static final float CAMERA_WIDTH = 1200;
	public static final float CAMERA_HEIGHT = 704;

	/**
	 * Set in onCreate and read by the static callMoreGame(), so an activity must have been created
	 * before that call.
	 */
	private static GameActivity instance;

	public Engine mEngine;
	/** Callback manager of the invite dialog in the store. */
	public com.chavestudio.e settings;
	public BillingHelper billingHelper;

	/** Grants what a bought store item gives. */
	public final BillingHelper.PurchaseListener purchaseListener = new BillingHelper.PurchaseListener() {
		@Override
		public void onPurchaseFinished(String sku, boolean success) {
			// A failed purchase shows a toast and writes nothing.
			if (!success) {
				toast("Purchase not completed");
				return;
			}
			SharedPreferences levels = getSharedPreferences("levels", 0);
			// unlock_world_2, unlock_level_41 and unlock_world_4 set world_unlocked1,
			// world_unlocked2 and world_unlocked3 in the "levels" preferences, the same file
			// GameLevelScene opens as levelPrefs.
			if (sku.equals("unlock_world_2")) {
				levels.edit().putBoolean("world_unlocked1", true).commit();
			} else if (sku.equals("unlock_level_41")) {
				levels.edit().putBoolean("world_unlocked2", true).commit();
			} else if (sku.equals("unlock_world_4")) {
				levels.edit().putBoolean("world_unlocked3", true).commit();
			} else {
				// The coin packs, named by their store titles: 100, 1000, 5000 and 10000 coins.
				int amount = sku.equals("buy_200_coins") ? 100 : sku.equals("mushroom") ? 1000
						: sku.equals("flower") ? 5000 : sku.equals("star") ? 10000 : 0;
				// Coins go into coinsCollectedGP in "play_games", the key a GameLevelScene reads
				// its starting coins from and its save() writes back; any other sku adds 0.
				SharedPreferences play = getSharedPreferences("play_games", 0);
				play.edit().putInt("coinsCollectedGP", play.getInt("coinsCollectedGP", 0) + amount).commit();
				// The coin label is refreshed only when GameState holds a store scene.
				if (GameState.getInstance().storeScene != null) {
					GameState.getInstance().storeScene.refreshCoins();
				}
			}
			// Every successful sku ends here, unlocks and coin packs alike.
			toast(getString(R.string.store_purchase_successfull));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// The engine lives as long as the process: SceneManager keeps the first one it sees.
		mEngine = GameState.getInstance().engine;
		if (mEngine == null) {
			mEngine = new Engine(new org.andengine.b.a.a_2(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT));
		}
		// Stopped so that no engine update runs while the camera, resources and scenes below are
		// set up; start() at the end of onCreate runs it again.
		mEngine.stop();
		org.andengine.b.a.a_2 camera = (org.andengine.b.a.a_2) mEngine.getCamera();
		// A level left running by an earlier activity gives up the camera, as the level's exits do.
		camera.a((org.andengine.b.a.a.a_2) null);
		// The same two calls a level makes in loadMap (camera.a(0, mainWidth, 704), then
		// camera.a(600, 352)), with the screen's 1200 in place of the map's width, so a camera
		// left by a level is put back for the menus; GameLevelScene.dispose2 clears p the same
		// way.
		camera.a(0f, CAMERA_WIDTH, CAMERA_HEIGHT);
		camera.p = null;
		camera.a(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
		// Must come before any scene is built: BaseScene's constructor copies engine, camera,
		// activity and buffer manager out of GameState.
		GameState.init(mEngine, this, camera, mEngine.getVertexBufferObjectManager());
		// A new helper and settings object are made each time the activity is created.
		billingHelper = new BillingHelper();
		settings = new com.chavestudio.b.f();
		// Needs mEngine's texture, sound and music managers, so it runs after the engine is in
		// place.
		loadResources();

		// The slots get LoadingScene, MainMenuScene and BlankScene; the blank one is shown first
		// as the splash.
		SceneManager sceneManager = SceneManager.getInstance();
		sceneManager.gameScene = new LoadingScene();
		sceneManager.baseScene = new MainMenuScene();
		sceneManager.menuScene = new BlankScene();

		View surface = new View(this);
		// Returns the engine's own answer, so the view consumes a touch only when the engine does.
		surface.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, android.view.MotionEvent event) {
				return mEngine.onTouch(view, event);
			}
		});
		setContentView(surface);

		sceneManager.setScene(sceneManager.menuScene);
		// Fires once after 1.5 s of engine time; it unregisters itself, shows the main menu and
		// starts the menu music.
		mEngine.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler(1.5f, false,
				new org.andengine.engine.handler.timer.ITimerCallback() {
			@Override
			public void onTimePassed(org.andengine.engine.handler.timer.TimerHandler timer) {
				mEngine.unregisterUpdateHandler(timer);
				SceneManager.getInstance().showMainMenu(mEngine);
				updateSoundState(true);
			}
		}));
		mEngine.start();
	}

	/** Menu graphics, fonts, sounds and music; the level graphics are loaded by SceneManager. */
	private void loadResources() {
		GameState state = GameState.getInstance();
		state.fontManager = FontFactory.create(Typeface.DEFAULT_BOLD, 48, Color.WHITE);
		state.fontLarge = FontFactory.create(Typeface.DEFAULT_BOLD, 40, Color.WHITE);
		// The loading text shares the 48 px font object with fontManager.
		state.loadingFont = state.fontManager;

		// Atlas A (2048 square) takes the three full pictures; atlas B (1024 square) takes the
		// buttons and small sheets.
		state.tileLayerA = new BuildableBitmapTextureAtlas(mEngine.mTextureManager, 2048, 2048, TextureOptions.b);
		state.tileLayerB = new BuildableBitmapTextureAtlas(mEngine.mTextureManager, 1024, 1024, TextureOptions.b);
		// SceneManager sets its base paths only when it first builds its atlases, so the one in
		// force is given back after the menu's graphics are read.
		String basePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		state.sceneTransitionB = BitmapTextureAtlasTextureRegionFactory.createFromAsset(state.tileLayerA, this, "menu_background.png");
		state.sceneTransitionA = BitmapTextureAtlasTextureRegionFactory.createFromAsset(state.tileLayerA, this, "store_background.png");
		state.playButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(state.tileLayerA, this, "logo.png");
		state.backButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(state.tileLayerB, this, "play_btn.png");
		state.nextButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(state.tileLayerB, this, "options_btn.png");
		state.menuButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(state.tileLayerB, this, "more_btn.png");
		state.exitButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(state.tileLayerB, this, "rate_btn.png");
		// Tiled regions are cut into columns by one row: two frames each here, nine for
		// store_card.png.
		state.logoSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(state.tileLayerB, this, "face.png", 2, 1);
		state.sliderKnob = BitmapTextureAtlasTextureRegionFactory.createFromAsset(state.tileLayerB, this, "slider_knob.png");
		state.sliderTrack = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(state.tileLayerB, this, "slider_track.png", 2, 1);
		state.sliderBar = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(state.tileLayerB, this, "back_btn.png", 2, 1);
		state.heartSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(state.tileLayerB, this, "heart.png", 2, 1);
		state.coinSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(state.tileLayerB, this, "coin_icon.png", 2, 1);
		state.hudSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(state.tileLayerB, this, "store_card.png", 9, 1);
		state.gridSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(state.tileLayerB, this, "achievements_btn.png", 2, 1);
		state.chestSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(state.tileLayerB, this, "leaderboards_btn.png", 2, 1);
		state.doorIconSprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(state.tileLayerB, this, "store_btn.png", 2, 1);
		try {
			// build() packs the regions into each atlas, with 1 px of spacing and padding per
			// region on the second one, and load() sends the atlas to the GPU; both atlases are
			// built before the base path is restored.
			state.tileLayerA.build(new BlackPawnTextureAtlasBuilder(0, 0));
			state.tileLayerA.load();
			state.tileLayerB.build(new BlackPawnTextureAtlasBuilder(1, 1));
			state.tileLayerB.load();
		} catch (TextureAtlasBuilderException e) {
			org.andengine.g.d.a_2.b();
		}
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(basePath);

		// Sound and music are read from assets/mfx/, and these paths stay set after this method.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		try {
			state.dialogScene = sound("click.ogg");
			state.bumpSound = sound("bump.ogg");
			state.coinSound = sound("coin.ogg");
			state.pickupSound = sound("pickup.ogg");
			state.mushroomSound = sound("mushroom.ogg");
			state.balloonSound = sound("balloon.ogg");
			state.powerUpSound = sound("powerup.ogg");
			state.powerDownSound = sound("powerdown.ogg");
			state.enemyHitSound = sound("enemy_hit.ogg");
			state.enemyKickSound = sound("enemy_kick.ogg");
			state.turnSound = sound("turn.ogg");
			state.crushSound = sound("crush.ogg");
			state.pistonSound = sound("piston.ogg");
			state.highScoreSound = sound("highscore.ogg");
			state.breakSound = sound("break.ogg");
			state.fallBlockSound = sound("fall_block.ogg");
			state.bounceSound = sound("bounce.ogg");
			state.victorySound = sound("victory.ogg");
			state.hurryUpSound = sound("hurry.ogg");
			state.musicTrackA = music("music_level.ogg");
			state.musicTrackB = music("music_menu.ogg");
			state.musicTrackC = music("music_boss.ogg");
			state.soundEffectA = music("music_bonus.ogg");
			state.soundEffectB = music("music_hidden2.ogg");
			state.soundEffectC = music("music_hidden.ogg");
			state.soundEffectD = music("music_star.ogg");
		} catch (IOException e) {
			// A missing or unreadable audio file ends onCreate with this exception rather than
			// leaving a null sound in GameState.
			throw new IllegalStateException(e);
		}
		// Six tracks loop; soundEffectD (music_star.ogg) is the only music here left to play once.
		for (org.andengine.a.b.a_2 track : new org.andengine.a.b.a_2[] { state.musicTrackA, state.musicTrackB, state.musicTrackC,
				state.soundEffectA, state.soundEffectB, state.soundEffectC }) {
			track.setLooping(true);
		}
		// Built on this activity with no API added and kept in GameState.
		state.googleClient = new GoogleApiClient.Builder(this).build();
	}

	/**
	 * Reads from the mfx/ base path, so it works only after loadResources has set that path.
	 */
	private org.andengine.a.c.a_2 sound(String name) throws IOException {
		return SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, name);
	}

	private org.andengine.a.b.a_2 music(String name) throws IOException {
		return MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, name);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so it never closes the activity; the pending scene's onShow()
		// gets the press (a GameLevelScene pauses on it), and nothing happens when no scene is
		// pending.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (SceneManager.getInstance().pendingScene != null) {
				SceneManager.getInstance().pendingScene.onShow();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The engine is stopped but stays in GameState, where the next onCreate picks it up.
		mEngine.stop();
		super.onDestroy();
	}

	/** The menus' music: on in the menus, off for the levels, which play their own. */
	public void updateSoundState(boolean menuMusic) {
		GameState state = GameState.getInstance();
		// play() is called even when the track already plays; off pauses it only if it is playing,
		// so the tune resumes from where it stopped.
		if (menuMusic) {
			state.musicTrackB.play();
		} else if (state.musicTrackB.isPlaying()) {
			state.musicTrackB.pause();
		}
	}

	/** The menus' banner space; there is no ad view in this build, so nothing changes on screen. */
	public void setMenuVisible(boolean visible) {
	}

	public static void callMoreGame() {
		// Opens a store search through ACTION_VIEW on a market: link; startActivity throws if no
		// installed app handles that scheme.
		instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleStudio")));
	}

	public void showAlreadyUnlocked() {
		toast("Already unlocked");
	}

	private void toast(final String text) {
		// Toasts must be shown on the UI thread, and the purchase listener can call this from
		// elsewhere, so the text is posted there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(GameActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
