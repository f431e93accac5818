/*
 * Checks the main menu from the first launch onward. Startup leaves MainMenuScene showing with
 * first-start values stored, its animated entities change over time, and taps on its entries open
 * the map, start store intents or open the options layer. The quit dialog and started activities
 * are read through Robolectric's shadows.
 */
package chav.studio.adven.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import chav.studio.adven.run.level.OptionsScene;
import chav.studio.adven.run.scene.LevelSelectScene;
import chav.studio.adven.run.scene.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void splashLeadsToTheMainMenuWhosePlayOpensTheMap() {
		GameDriver game = GameDriver.start();
		assertTrue(game.state().engine.getScene() instanceof MainMenuScene);
		// screen() is read as text, and it must list the play entry at the point that the later
		// tap uses.
		assertTrue(game.screen().contains("item 0 at (600, 130)"));
		// First start: counted, default volumes stored once and applied.
		assertEquals(1, game.activity.getSharedPreferences("sound", 0).getInt("firstStart", 0));
		assertEquals(0.2f, game.state().engine.getMusicManager().getMasterVolume(), 0.001f);
		assertEquals(1, game.activity.getSharedPreferences("play_games", 0).getInt("timesPlayedGP", 0));
		// The faces animate with the engine's time.
		org.andengine.c.e.a_2 face = game.find(game.state().engine.getScene(), org.andengine.c.e.a_2.class).get(0);
		// Rotation and scale X are summed into one value, so a change in either shows after the
		// 0.3 second wait.
		float look = face.getRotation() + face.getScaleX();
		game.waitFor(0.3);
		assertTrue(look != face.getRotation() + face.getScaleX());
		// A tap beside every entry does nothing.
		game.tap(100, 400);
		assertTrue(game.state().engine.getScene() instanceof MainMenuScene);
		// The stray tap is checked on both channels: the scene stays the same and no activity is
		// started.
		assertEquals(null, shadowOf(game.activity).getNextStartedActivity());
		game.tap(600, 130);
		game.waitFor(1);
		assertTrue(game.state().engine.getScene() instanceof LevelSelectScene);
	}

	@Test
	public void moreGamesAndRateOpenTheStore() {
		GameDriver game = GameDriver.start();
		game.tap(350, 130);
		// getNextStartedActivity takes the latest started intent, so each tap is read right after
		// it.
		Intent more = shadowOf(game.activity).getNextStartedActivity();
		assertEquals("market://search?q=pub:ExampleStudio", more.getDataString());
		game.tap(1090, 649);
		Intent rate = shadowOf(game.activity).getNextStartedActivity();
		assertEquals("market://details?id=" + game.activity.getPackageName(), rate.getDataString());
	}

	@Test
	public void backKeyAsksToQuitExceptOverOptionsWhoseSliderSetsVolume() {
		GameDriver game = GameDriver.start();
		// Set to false before the back key; the latest dialog is then expected to be the quit
		// prompt naming the game.
		MainMenuScene.helpShown = false;
		game.back();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Adventure Run"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.waitFor(0.05);
		// After the positive button and a short wait, the dialog must be closed.
		assertFalse(dialog.isShowing());

		game.tap(850, 130);
		assertTrue(game.top() instanceof OptionsScene);
		// The music slider: dragged to its left end it mutes the music and keeps the choice.
		game.drag(480, 387, 300, 387);
		assertEquals(0f, game.activity.getSharedPreferences("sound", 0).getFloat("sound_music", -1), 0.01f);
		assertEquals(0f, game.state().engine.getMusicManager().getMasterVolume(), 0.01f);
		// Clears the recorded dialog, so a null result proves that back over the options opened no
		// quit dialog.
		ShadowDialog.reset();
		game.back();
		assertNull(ShadowDialog.getLatestDialog());
		// A tap at (600, 142) must close the options layer.
		game.tap(600, 142);
		assertFalse(game.top() instanceof OptionsScene);
	}
}
