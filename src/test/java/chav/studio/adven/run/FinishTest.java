/*
 * Robolectric tests of reaching the finish flag of level 1. They check the results panel, the best
 * score and star count saved in the "levels" prefs, the total score and leaderboard, the
 * next-level button, and the map that follows. Every test starts a fresh game through GameDriver.
 */
package chav.studio.adven.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import chav.studio.adven.run.scene.GameLevelScene;
import chav.studio.adven.run.scene.LevelSelectScene;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishTest {

	private GameDriver game;

	/** Plays level 1 from near its finish flag (x 3664) until the results show. */
	private GameLevelScene finishLevelOne(int score) {
		GameLevelScene level = game.playLevel(1);
		// The score is added before the finish, so the results judge it. The player is placed 264
		// px before the flag, the touch at (220, 80) that these tests use to run right is held for
		// 1 s, and the 8 s wait lets the finish sequence reach the results.
		level.addScore(score);
		game.teleport(3400, 180);
		game.hold(220, 80, 1);
		game.waitFor(8);
		return level;
	}

	@Test
	public void theFinishShowsTheResultsSavesProgressAndNextLoadsTheNextLevel() {
		game = GameDriver.start();
		game.state().googleClient.setConnected(true);
		Games.reset();
		GameLevelScene level = finishLevelOne(1200);
		assertTrue(level.levelFinished);
		String screen = game.screen();
		assertTrue(screen, screen.contains("LEVEL COMPLETE") && screen.contains("NEW HIGHSCORE!"));
		SharedPreferences levels = game.activity.getSharedPreferences("levels", 0);
		// Two stars: 1200 is over 60 % of the level's 1620 points, under 80 %.
		assertEquals("1200,2;", levels.getString("points0", ""));
		assertEquals(1, levels.getInt("playerStateInLevel", 0));
		// With the client connected, the 1200 points must reach both the totalScoreGP pref and the
		// first entry of the total-score leaderboard in the stub.
		assertEquals(1200, game.activity.getSharedPreferences("play_games", 0).getInt("totalScoreGP", 0));
		assertEquals(Long.valueOf(1200), Games.Leaderboards.scores.get(game.activity.getString(com.azirlam.gumball.adventures.world.R.string.leaderboard_total_score)).get(0));
		// The results button at (800, 102) must load level 2 directly.
		game.tap(800, 102);
		game.waitFor(1.5);
		assertEquals(2, game.level().levelNumber);
	}

	@Test
	public void aLowerScoreKeepsTheEntryAndTheMapShowsTheNextLevelOpen() {
		game = GameDriver.start();
		// A stored entry of 5000 with three stars beats the 100 scored here. The results must show
		// the old high score, and the saved entry must stay unchanged.
		game.activity.getSharedPreferences("levels", 0).edit().putString("points0", "5000,3;").commit();
		finishLevelOne(100);
		assertTrue(game.screen().contains("HIGHSCORE 5000"));
		assertEquals("5000,3;", game.activity.getSharedPreferences("levels", 0).getString("points0", ""));
		// Buttons wake after 2.5 s: the map opens on the level's page with level 2 open.
		game.tap(600, 102);
		game.waitFor(1.5);
		LevelSelectScene map = (LevelSelectScene) game.state().engine.getScene();
		// Counts the map's buttons in the row at y 590 standing at x 300 or 450 whose tile value
		// is 0; both must qualify.
		int open = 0;
		for (org.andengine.c.e.c button : game.find(map.worldScene, org.andengine.c.e.c.class)) {
			if (button.getY() == 590 && (button.getX() == 300 || button.getX() == 450) && button.aM == 0) {
				open++;
			}
		}
		assertEquals(2, open);
	}

	@Test
	public void aFinishReachedInAJumpIsWalkedOnTheGroundAndALowScoreStillShowsItsHighScoreLine() {
		game = GameDriver.start();
		GameLevelScene level = game.playLevel(1);
		// With no stored entry for level 1, even 30 points must still bring the NEW HIGHSCORE
		// line.
		level.addScore(30);
		// In the air, running into the pole (x 3664); the victory walk is on the ground line (y 128).
		game.teleport(3600, 400);
		game.hold(220, 80, 1.5);
		// After 1.5 s the player must be past x 3680 with its centre y within 1 px of 128 plus
		// half its height, that is, standing on the ground line rather than still in the air.
		assertTrue(level.player.getX() > 3680);
		assertEquals(128 + level.player.getHeight() / 2, level.player.getY(), 1);
		game.waitFor(5);
		assertTrue(game.screen().contains("NEW HIGHSCORE!"));
	}
}
