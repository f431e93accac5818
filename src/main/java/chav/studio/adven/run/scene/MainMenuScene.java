/*
 * Main menu scene. init adds the background, builds a four-entry menu and ten randomly animated
 * face sprites, seeds and applies sound volumes from shared preferences, bumps two launch counters
 * and creates a new CountDownScene. The scene assigns itself to menu.c, and a() maps each clicked
 * entry's ID to an action such as showing the map, opening options or starting a store intent.
 * onShow posts the quit-or-rate dialog unless the static helpShown flag is set.
 */
package chav.studio.adven.run.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import chav.studio.adven.run.GameActivity;
import chav.studio.adven.run.base.BaseScene;
import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.manager.SceneManager;
import chav.studio.adven.run.level.OptionsScene;

import java.util.Random;

import org.andengine.c.a.p;

public final class MainMenuScene extends BaseScene implements org.andengine.c.c.b.a_2.a_3 {
	
	// --- Constants ---
	
	/** Set once the options scene has been opened; suppresses the quit dialog. */
	public static boolean helpShown = false;
	
	/** The ID of slot 0 entry. */
	private final int slot0Id = 0;
	
	/** The ID of slot 1 entry. */
	private final int slot1Id = 1;
	
	private boolean enabled = true;
	
	/** Our menu widget. */
	private org.andengine.c.c.b.a_2 menu;

	private SharedPreferences soundPrefs;

	private SharedPreferences facebookPrefs;

	private final int slot7Id = 7;

	private final int slot2Id = 2;

	private final int slot3Id = 3;

	private final int slot4Id = 4;

	private final int slot5Id = 5;

	private final int slot6Id = 6;
	p sequenceModifier = null;

	@Override
	public void init() {
		
		aM = true;

		// The background sprite receives this scene and keeps it in its scene field.
		c(new BackgroundRect(this, gameContext.sceneTransitionB, bufferManager));

		// Create the menu
		menu = new org.andengine.c.c.b.a_2(camera);
		
		// Create the menu entries
		org.andengine.c.c.b.b.b backEntry = new org.andengine.c.c.b.b.b(
				slot0Id, gameContext.backButton, bufferManager);
		final org.andengine.c.c.b.b.a_2 backMenuItem = new org.andengine.c.c.b.b.a.b(
				backEntry);
		org.andengine.c.c.b.b.b nextEntry = new org.andengine.c.c.b.b.b(slot3Id,
				gameContext.nextButton, bufferManager);
		final org.andengine.c.c.b.b.a_2 nextMenuItem = new org.andengine.c.c.b.b.a.b(
				nextEntry);
		org.andengine.c.c.b.b.b menuEntry = new org.andengine.c.c.b.b.b(slot2Id,
				gameContext.menuButton, bufferManager);
		final org.andengine.c.c.b.b.a_2 menuMenuItem = new org.andengine.c.c.b.b.a.b(
				menuEntry);
		org.andengine.c.c.b.b.b exitEntry = new org.andengine.c.c.b.b.b(slot7Id,
				gameContext.exitButton, bufferManager);
		final org.andengine.c.c.b.b.a_2 exitMenuItem = new org.andengine.c.c.b.b.a.b(
				exitEntry);

		menu.a(backMenuItem);
		menu.a(nextMenuItem);
		menu.a(menuMenuItem);
		menu.a(exitMenuItem);

		menu.d.a(menu);
		menu.aL = false;

		backMenuItem.b(600.0f, 130.0f);
		nextMenuItem.b(850.0f, 130.0f);

		menuMenuItem.b(350.0f, 130.0f);

		// The x value is 1200 minus half of B() minus 10, and y is 704 minus half of D() minus 10;
		// if B() returns 100 and D() returns 60, the values are 1140 and 664.
		exitMenuItem.b(1200.0f - exitMenuItem.B() / 2.0f - 10,
				704.0f - exitMenuItem.D() / 2.0f - 10);
		
		menu.c = this;
		


		// The two arrays are read pairwise by index and must each hold at least ten values for the
		// loop; for example, index 0 gives (288, 429).
		final float[] facePositionsX = new float[] { 288, 318, 377, 436, 511,
				605, 666, 763, 828, 917 };
		final float[] facePositionsY = new float[] { 429, 323, 378, 323, 378,
				323, 378, 323, 378, 323 };
		for (int i = 0; i < 10; i++) {
			float x = facePositionsX[i];
			float y = facePositionsY[i];

			org.andengine.c.e.a_2 face = new org.andengine.c.e.a_2(x,
					y, gameContext.logoSprite, bufferManager);
			
			face.g(0);
			c(face);

			// Animate each face with randomized timing
			Random random = new Random();

			// nextInt(2)+1 is 1 or 2 and 1+nextFloat is in [1, 2), so speed is in [1, 4); for
			// example, 2 × 1.5 = 3.
			float speed = (random.nextInt(2) + 1)
					* (1 + random.nextFloat());

			float scaleBase = random.nextInt(2) + 1;
			// The value is nextFloat plus a base of 1 or 2, which gives [1, 3); for example, base
			// 2 with 0.25 gives 2.25.
			float scaleValue = random.nextFloat() + scaleBase;
			
			org.andengine.c.a.n scale1 = new org.andengine.c.a.n(
					0.06f, scaleValue);
			org.andengine.c.a.c rotate = new org.andengine.c.a.c(
					speed);

		
			
			org.andengine.c.a.o move1 = new org.andengine.c.a.o(0.6f,
					0, 0.35f);
			// Only move2 is built with a ModifierCallback, and both of that callback's methods
			// have empty bodies.
			org.andengine.c.a.o move2 = new org.andengine.c.a.o(0.6f,
					0.35f, 0, new ModifierCallback(this));
			p sequence = new p(new org.andengine.c.a.h[] { rotate, move1, move2 });
			
			org.andengine.c.a.i move = new org.andengine.c.a.i(sequence);

			
			org.andengine.c.a.i scale = new org.andengine.c.a.i(
					scale1);

			
			
			

			
			face.a(scale);

			face.a(move);

			
		}



		a(menu);
		
		camera.p = null;
		
		// The firstStart counter is read with a default of 0 and written back plus one, so the
		// first run stores 1.
		soundPrefs = GameState.getInstance().activity
				.getSharedPreferences("sound", 0);
		int firstStart = soundPrefs.getInt("firstStart", 0);
		soundPrefs.edit().putInt("firstStart", firstStart + 1).commit();
		// The default of -100 makes a missing key read as negative, so a missing or negative music
		// volume is replaced by 0.2; sound effects get the same treatment with 1.0 below.
		if (soundPrefs.getFloat("sound_music", -100) < 0) {
			soundPrefs.edit().putFloat("sound_music", 0.2f).commit();
		}
		if(soundPrefs.getFloat("sound_effects", -100)<0){
			soundPrefs.edit()
			.putFloat("sound_effects", 1.0f)
			.commit();
		}
		// Both keys are present after the seeding above, so the 1.0 fallbacks here are only a
		// safety default.
		GameState.getInstance().engine.d().a(soundPrefs
				.getFloat("sound_music", 1.0f));
		GameState.getInstance().engine.c().a(soundPrefs
				.getFloat("sound_effects", 1.0f));

		// AlertDialog must be built on the Android UI thread, so the Congrats dialog showing
		// playerName is posted there; OK cancels it.
		if (gameContext.loading) {
			gameContext.activity.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							gameContext.activity);
					builder.setTitle("Congrats!");
					builder.setMessage(gameContext.playerName);
					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
					builder.show();
				}
			});
		}
		facebookPrefs = this.activity.getSharedPreferences("facebook", 0);
		// Each init replaces the CountDownScene held by GameState with a new one.
		GameState.getInstance().countDownScene = new CountDownScene(
				gameContext, bufferManager);
		
		SharedPreferences prefs = GameState.getInstance().activity
				.getSharedPreferences("play_games", 0);
		// The timesPlayedGP counter in the play_games file is incremented the same way as
		// firstStart.
		int timesPlayed = prefs.getInt("timesPlayedGP", 0);
		prefs.edit().putInt("timesPlayedGP", timesPlayed + 1)
				.commit();
	}
	
	@Override
	public void onShow() {
		if (helpShown) {
			// Options scene was opened; no quit dialog.
		} else {
			// Ask whether to quit or rate the game.
			activity.runOnUiThread(new QuitDialog(this));
		}
	}
	
	@Override
	public int getLayer() {
		return SceneManager.ScreenType.STATE_TWO;
	}
	
	@Override
	public void dispose() {
		
	}
	
	/**
	 * Handles clicks on the main menu items.
	 */
	@Override
	public boolean a(org.andengine.c.c.b.b.a_2 pMenuItem) {
		// Any open dialogScene gets e() before the click is handled, whatever the item.
		if (gameContext.dialogScene != null) {
			gameContext.dialogScene.e();
		}
		// The ID is compared against the slot constants; init builds its entries with IDs 0, 3, 2
		// and 7.
		switch(pMenuItem.b()) {
		// The back entry sets sound state to false and releases sprites before showing the map.
		case (slot0Id):
			GameActivity activity2 = gameContext.activity;
			activity2.updateSoundState(false);
			GameState.getInstance().releaseSprites();
			SceneManager.getInstance().showMap(GameState.getInstance().engine);
			return true;
		case (slot2Id):
			callmore();
			return true;
		// Slot 1 consumes the click with no action.
		case (slot1Id):
			
			return true;
		case (slot6Id):
			activity
			.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:ExampleStudio")));
			return true;
		// Slots 7 and 4 share one branch that opens this app's market details page from
		// getPackageName(); the exit entry uses ID 7.
		case (slot7Id):
        case (slot4Id):
        	
            activity.startActivity(
        		    new Intent(Intent.ACTION_VIEW, 
        		    Uri.parse("market://details?id=" + activity.getPackageName())));

			return true;
		// The next entry opens OptionsScene with this scene and the menu, then sets helpShown so
		// later onShow calls skip the quit dialog.
		case slot3Id:
			
			this.a(new OptionsScene(this.bufferManager
					,this,menu));
			helpShown = true;
			return true;
		}
		
		// Unmatched IDs, such as 5, leave the click unhandled.
		return false;
	}
	
	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Posts the static GameActivity.callMoreGame to the UI thread.
	 */
	public void callmore() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GameActivity.callMoreGame();
			}
		});
	}
}
