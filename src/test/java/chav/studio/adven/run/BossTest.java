/*
 * Robolectric tests that play the boss levels 10, 20, 40, 60 and 80 through GameDriver. They check
 * how each boss moves, that repeated stomps kill it, and what its death opens: the next world's
 * button on the map, achievements in the Games stub, and the finished panel after level 80. Each
 * test starts a fresh game, and some first set the "mushroom" purchase flag so the player has a
 * hit to lose.
 */
package chav.studio.adven.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import chav.studio.adven.run.enemy.BossBody;
import chav.studio.adven.run.enemy.Enemy;
import chav.studio.adven.run.level.LevelCompleteScene;
import chav.studio.adven.run.scene.GameLevelScene;
import chav.studio.adven.run.scene.LevelSelectScene;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BossTest {

	private GameDriver game;

	/**
	 * Takes the first Enemy found depth first under the enemy layer; on these levels the tests
	 * treat it as the boss.
	 */
	private Enemy boss(GameLevelScene level) {
		return game.find(level.enemyLayer, Enemy.class).get(0);
	}

	/** Jumps on the boss until it dies. */
	private void stompUntilDead(GameLevelScene level, Enemy boss) {
		// At most 40 tries, stopping as soon as the boss is dead. Each try puts the player 32 px
		// right of and 150 px above the boss, pushes it down at 5 and waits 0.6 s, so a full run
		// takes about 26 s with teleport's own 0.05 s waits.
		for (int i = 0; i < 40 && !boss.dead; i++) {
			game.teleport(boss.getX() + 32, boss.getY() + 150);
			level.player.body.setLinearVelocity(0, -5);
			game.waitFor(0.6);
		}
	}

	@Test
	public void theBossWakesAttacksAndItsDeathOpensTheNextWorld() {
		game = GameDriver.start();
		// Connecting the client and clearing the Games stub makes the later achievement check see
		// only what this fight unlocks.
		game.state().googleClient.setConnected(true);
		Games.reset();
		game.activity.getSharedPreferences("in_app_billing_prefs", 0).edit().putBoolean("mushroom", true).commit();
		GameLevelScene level = game.playLevel(10);
		Enemy boss = boss(level);
		float bossX = boss.getX();
		// 500 px left of the boss and 2 s later, the boss must be active, the level decided and
		// the level's music set to the boss track.
		game.teleport(bossX - 500, 180);
		game.waitFor(2);
		assertTrue(boss.active);
		assertTrue(level.levelDecided);
		assertEquals(game.state().musicTrackC, level.music);
		// It comes for the player and hurts it.
		for (int i = 0; i < 40 && level.player.powerLevel > 0; i++) {
			game.waitFor(0.1);
		}
		assertEquals(0, level.player.powerLevel);
		// The boss must have moved left of where it started, toward the player.
		assertTrue(boss.getX() < bossX);
		// Away from it while the blink lasts: a touch that outlasts the blink kills.
		game.teleport(boss.getX() - 500, 180);
		game.waitFor(2);
		stompUntilDead(level, boss);
		assertTrue(boss.dead);
		game.waitFor(5);
		assertTrue(game.screen().contains("LEVEL COMPLETE"));
		assertTrue(game.activity.getSharedPreferences("levels", 0).getBoolean("world_unlocked1", false));
		assertTrue(Games.Achievements.unlocked.contains(game.activity.getString(com.azirlam.gumball.adventures.world.R.string.achievement_1st_boss_killed)));
		// The button at (600, 102) on the results leads to the map, where the button at index 1 of
		// levelButtons must now read 0.
		game.tap(600, 102);
		game.waitFor(1.5);
		LevelSelectScene map = (LevelSelectScene) game.state().engine.getScene();
		assertEquals(0, map.levelButtons[1].aM);
	}

	@Test
	public void theSecondBossFallsToStomps() {
		game = GameDriver.start();
		GameLevelScene level = game.playLevel(20);
		Enemy boss = boss(level);
		game.teleport(boss.getX() - 500, 180);
		game.waitFor(1);
		stompUntilDead(level, boss);
		assertTrue(boss.dead);
		assertFalse(level.player.dead);
	}

	@Test
	public void aJumpingBossComesBackDownAndItsDeathOpensTheThirdWorld() {
		game = GameDriver.start();
		GameLevelScene level = game.playLevel(40);
		Enemy boss = boss(level);
		// On the blocks the player sees it jump at them, knock its head and come back down.
		game.teleport(1700, 360);
		game.waitFor(0.5);
		// ground is the boss's starting y. Over 80 steps of 0.05 s (4 s) the highest y is kept; it
		// must rise more than 20 px above ground and end within 1 px of it.
		float ground = boss.getY(), top = ground;
		for (int i = 0; i < 80; i++) {
			game.waitFor(0.05);
			top = Math.max(top, boss.getY());
		}
		assertTrue(top > ground + 20);
		assertEquals(ground, boss.getY(), 1);
		assertFalse(boss.dead);
		game.teleport(2300, 180);
		game.waitFor(2);
		stompUntilDead(level, boss);
		assertTrue(boss.dead);
		game.waitFor(5);
		game.tap(600, 102);
		game.waitFor(1.5);
		LevelSelectScene map = (LevelSelectScene) game.state().engine.getScene();
		assertEquals(0, map.levelButtons[2].aM);
	}

	@Test
	public void theSixthBossWaitsThenLeapsOverThePlayerAndItsDeathOpensTheFourthWorld() {
		game = GameDriver.start();
		game.activity.getSharedPreferences("in_app_billing_prefs", 0).edit().putBoolean("mushroom", true).commit();
		GameLevelScene level = game.playLevel(60);
		Enemy boss = boss(level);
		// After 4.5 s with the player 700 px to its left, the boss must still stand within 1 px of
		// where it began.
		float bossX = boss.getX();
		game.teleport(bossX - 700, 180);
		game.waitFor(4.5);
		assertEquals(bossX, boss.getX(), 1);
		// Its body leaves the ground in an arc 350 px high and lands on the player 700 px left.
		float top = 0;
		for (int i = 0; i < 25; i++) {
			game.waitFor(0.1);
			// The body's position is in physics units, and times 32 gives pixels, the same scale
			// teleport divides by.
			top = Math.max(top, boss.body.getPosition().y * 32);
		}
		assertTrue(top > boss.getY() + 300);
		// It must land within 1 px of bossX - 700, the player's spot, and the hit must leave the
		// player at power 0.
		assertEquals(bossX - 700, boss.getX(), 1);
		assertEquals(0, level.player.powerLevel);
		stompUntilDead(level, boss);
		assertTrue(boss.dead);
		game.waitFor(5);
		assertTrue(game.screen().contains("LEVEL COMPLETE"));
		game.tap(600, 102);
		game.waitFor(1.5);
		LevelSelectScene map = (LevelSelectScene) game.state().engine.getScene();
		assertEquals(0, map.levelButtons[3].aM);
	}

	@Test
	public void theLastBossThrowsBonesAndEndsTheGameWithTheFinishedPanel() {
		game = GameDriver.start();
		game.state().googleClient.setConnected(true);
		Games.reset();
		GameLevelScene level = game.playLevel(80);
		Enemy boss = boss(level);
		game.teleport(boss.getX() - 700, 180);
		game.waitFor(4.5);
		// The first BossBody anywhere under the level is the thrown bone, and it must already be
		// more than 150 px left of the boss.
		BossBody bone = game.find(level, BossBody.class).get(0);
		assertTrue(boss.getX() - bone.getX() > 150);
		// A foot that meets the boss's head while rising and then rests on it stomps it.
		level.player.body.setTransform((boss.getX() + 32) / 32, (boss.getY() + 70) / 32, 0);
		level.player.body.setLinearVelocity(0, 3);
		game.waitFor(0.3);
		// After this one contact the boss's countdown must read 9.
		assertEquals(9, boss.countdown);
		stompUntilDead(level, boss);
		game.waitFor(3);
		// The last boss's death must bring a LevelCompleteScene with the finished title and the
		// eighth-boss achievement. After 3 more seconds, the tap at (600, 102) returns to the map.
		assertFalse(game.find(level, LevelCompleteScene.class).isEmpty());
		assertTrue(game.screen().contains(game.activity.getString(com.azirlam.gumball.adventures.world.R.string.game_finished_title)));
		assertTrue(Games.Achievements.unlocked.contains(game.activity.getString(com.azirlam.gumball.adventures.world.R.string.achievement_8th_boss_killed)));
		game.waitFor(3);
		game.tap(600, 102);
		game.waitFor(1.5);
		assertTrue(game.state().engine.getScene() instanceof LevelSelectScene);
	}

	@Test
	public void theFinishedPanelReplaysTheLastLevel() {
		game = GameDriver.start();
		GameLevelScene level = game.playLevel(80);
		// Calling onDeath directly skips the fight. The tap at (400, 102) on the finished panel
		// must start level 80 again as a new scene object.
		boss(level).onDeath();
		game.waitFor(1);
		game.tap(400, 102);
		game.waitFor(1.5);
		assertEquals(80, game.level().levelNumber);
		assertNotSame(level, game.level());
	}
}
