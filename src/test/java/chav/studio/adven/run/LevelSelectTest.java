/*
 * Drives the level map through the game driver and checks it against saved progress and input.
 * Each test starts the game, taps into the map, and then reads the resulting scene or its child
 * entities. Progress is written into the "levels" preferences before the map opens, so the map
 * built afterwards reflects it. The tests cover lock states and star counts, the world-unlocked
 * achievement, which taps do or do not start a level, paging between worlds, and the back key with
 * the store open.
 */
package chav.studio.adven.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import chav.studio.adven.run.scene.LevelSelectScene;
import chav.studio.adven.run.scene.MainMenuScene;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	/**
	 * Taps the main menu's play entry and returns the current scene cast to LevelSelectScene; the
	 * cast throws if the map is not showing after the wait.
	 */
	private LevelSelectScene openMap(GameDriver game) {
		game.tap(600, 130);
		game.waitFor(1);
		return (LevelSelectScene) game.state().engine.getScene();
	}

	@Test
	public void savedProgressUnlocksTheNextLevelAndShowsItsStars() {
		GameDriver game = GameDriver.start();
		// Committed before openMap so the map reads it: "points0" holds two semicolon-separated
		// entries for the first world, and world 2 is marked unlocked.
		game.activity.getSharedPreferences("levels", 0).edit().putString("points0", "900,3;400,1;").putBoolean("world_unlocked1", true).commit();
		// Signed in and the achievement record cleared, so the first unlocked entry checked below
		// can only come from opening the map.
		game.state().googleClient.setConnected(true);
		com.google.android.gms.games.Games.reset();
		LevelSelectScene map = openMap(game);
		assertEquals(game.activity.getString(com.azirlam.gumball.adventures.world.R.string.achievement_world_1_unlocked), com.google.android.gms.games.Games.Achievements.unlocked.get(0));
		List<org.andengine.c.e.c> buttons = game.find(map.worldScene, org.andengine.c.e.c.class);
		List<org.andengine.c.e.f> stars = game.find(map.worldScene, org.andengine.c.e.f.class);
		// Levels 1 and 2 are done, 3 is open, 4 is locked (tile 2); three and one stars show.
		int[] tiles = new int[4];
		for (org.andengine.c.e.c button : buttons) {
			// Only the row at y 590 between x 300 and 750 counts; (x - 300) / 150 maps x 300, 450,
			// 600 and 750 to slots 0 to 3, so x 600 lands in slot 2.
			if (button.getY() == 590 && button.getX() >= 300 && button.getX() <= 750) {
				tiles[(int) (button.getX() - 300) / 150] = button.aM;
			}
		}
		assertEquals(0, tiles[2]);
		assertEquals(2, tiles[3]);
		int shownStars = 0;
		for (org.andengine.c.e.f star : stars) {
			if (!(star instanceof org.andengine.c.e.c)) {
				// Appends aM + 1 of each entity in stars that is not also a buttons entity as a
				// decimal digit: aM values 2 then 0 give 3, then 3 * 10 + 1 = 31.
				shownStars = shownStars * 10 + star.aM + 1;
			}
		}
		assertEquals(31, shownStars);
		// The first boss beaten: the next world's first level is open too.
		assertEquals(0, map.levelButtons[1].aM);
		// A release without a press on the button, and a locked level, do not answer; an open one loads.
		game.drag(700, 30, 600, 590);
		game.waitFor(1);
		assertTrue(game.state().engine.getScene() instanceof LevelSelectScene);
		// x 750 is slot 3, the locked tile, so this tap must leave the map showing.
		game.tap(750, 590);
		game.waitFor(1);
		assertTrue(game.state().engine.getScene() instanceof LevelSelectScene);
		game.tap(600, 590);
		// Waits longer than the other scene switches before reading the loaded level's number.
		game.waitFor(1.5);
		assertEquals(3, game.level().levelNumber);
	}

	@Test
	public void pageArrowsSlideBetweenWorldsAndBackReturnsToTheMenu() {
		GameDriver game = GameDriver.start();
		LevelSelectScene map = openMap(game);
		assertEquals(0, map.worldScene.getX(), 0.1f);
		game.tap(1120, 370);
		game.waitFor(1);
		assertEquals(-1200, map.worldScene.getX(), 0.1f);
		game.tap(80, 370);
		game.waitFor(1);
		assertEquals(0, map.worldScene.getX(), 0.1f);
		game.tap(120, 120);
		game.waitFor(1);
		assertTrue(game.state().engine.getScene() instanceof MainMenuScene);
	}

	@Test
	public void theBackKeyLeavesTheMapExceptWhileTheStoreIsOpen() {
		GameDriver game = GameDriver.start();
		openMap(game);
		game.tap(1080, 120);
		game.back();
		game.waitFor(1);
		assertTrue(game.state().engine.getScene() instanceof LevelSelectScene);
		game.tap(600, 85);
		game.back();
		game.waitFor(1);
		assertTrue(game.state().engine.getScene() instanceof MainMenuScene);
	}
}
