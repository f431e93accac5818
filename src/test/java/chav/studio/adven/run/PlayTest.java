/*
 * Plays levels through the driver and checks game rules by reading the live GameLevelScene: player
 * position and state, coins, score and remaining time. playLevel and teleport put the player
 * beside a feature of a known level, so each rule is reached directly. The tests cover the start
 * count-down, jumping and camera follow, coin blocks, enemy contact, pausing and leaving a level,
 * timing out and falling, plus disposal of a detached scene's children.
 */
package chav.studio.adven.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import chav.studio.adven.run.enemy.BaseEnemy;
import chav.studio.adven.run.scene.GameLevelScene;
import chav.studio.adven.run.scene.LevelEndScene;
import chav.studio.adven.run.scene.LevelSelectScene;
import chav.studio.adven.run.scene.PauseScene;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void controlsAnswerAfterTheCountDownAndTheCameraFollows() {
		GameDriver game = GameDriver.start();
		game.tap(600, 130);
		game.waitFor(1);
		game.tap(300, 590);
		game.waitFor(1);
		GameLevelScene level = game.level();
		float startX = level.player.getX();
		// This hold comes before the count-down ends, so the player must stay within 1 unit of the
		// start.
		game.hold(260, 90, 0.5);
		assertEquals(startX, level.player.getX(), 1f);
		game.waitFor(3);
		// Three seconds later the count-down is over, and the same kind of hold must carry the
		// player more than 200 units.
		game.hold(260, 90, 1);
		assertTrue(level.player.getX() > startX + 200);
		float ground = level.player.getY();
		game.tap(1100, 90);
		// Read 0.15 s after the jump tap, while the player is still rising; after one more second
		// the player must be back within 2 units of the ground.
		game.waitFor(0.15);
		assertTrue(level.player.getY() > ground + 30);
		game.waitFor(1);
		assertEquals(ground, level.player.getY(), 2f);
		game.hold(260, 90, 1.5);
		// A camera left edge past 0 shows that the camera has scrolled with the player.
		assertTrue(game.state().engine.getCamera().getXMin() > 0);
		// The clock counts down once the count-down is over.
		assertTrue(level.timeLeft < 300);
	}

	@Test
	public void hittingACoinBlockFromBelowGivesACoinEachHit() {
		GameDriver game = GameDriver.start();
		GameLevelScene level = game.playLevel(1);
		// Level 1's first row: a mushroom block at 544, a plain one at 608, a coin block at 672.
		game.teleport(672, 171);
		game.tap(1100, 90);
		game.waitFor(1);
		assertEquals(1, level.coins);
		// One coin gives 50 points, and the HUD's second text entity reads "x 1".
		assertEquals(50, level.score);
		assertEquals("x 1", game.find(level.hudScene, org.andengine.c.f.b_2.class).get(1).getText().toString());
		game.tap(1100, 90);
		game.waitFor(1);
		assertEquals(2, level.coins);
	}

	@Test
	public void anEnemyTouchKillsASmallPlayerAndTheEndScreenReplays() {
		GameDriver game = GameDriver.start();
		GameLevelScene level = game.playLevel(1);
		BaseEnemy walker = game.find(level.enemyLayer, BaseEnemy.class).get(0);
		// Placed 300 units left of the first enemy in enemyLayer at ground height, then left for 6
		// seconds until the touch.
		game.teleport(walker.getX() - 300, 171);
		game.waitFor(6);
		assertTrue(level.player.dead);
		assertTrue(game.top() instanceof LevelEndScene);
		assertTrue(game.screen().contains("GAME OVER"));
		// The replay tap must load a new GameLevelScene object for the same level, with a live
		// player.
		game.tap(480, 102);
		game.waitFor(1.5);
		assertNotSame(level, game.level());
		assertEquals(1, game.level().levelNumber);
		assertFalse(game.level().player.dead);
	}

	@Test
	public void pauseStopsTheLevelUntilResumedAndCanLeaveForTheMap() {
		GameDriver game = GameDriver.start();
		GameLevelScene level = game.playLevel(1);
		game.tap(1130, 640);
		assertTrue(game.top() instanceof PauseScene);
		int time = level.timeLeft;
		// The hold lasts two seconds while paused, and the clock must not move.
		game.hold(260, 90, 2);
		assertEquals(time, level.timeLeft);
		// Resuming removes the child scene, and after 2.1 s the clock must have counted down.
		game.tap(400, 102);
		assertFalse(game.state().engine.getScene().hasChildScene());
		game.waitFor(2.1);
		assertTrue(level.timeLeft < time);
		game.back();
		assertTrue(game.top() instanceof PauseScene);
		// Play Games: a tap asks to sign in; signed in, it opens the achievements.
		game.tap(480, 602);
		// The client is not connected, so the tap calls connect once; it stays disconnected until
		// the test sets it.
		assertEquals(1, game.state().googleClient.connectCalls);
		game.state().googleClient.setConnected(true);
		game.tap(480, 602);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(game.activity).getNextStartedActivity().getAction());
		// Leaving for the map drops the level: game.level() becomes null and its physics world is
		// disposed.
		game.tap(800, 102);
		game.waitFor(1);
		assertTrue(game.state().engine.getScene() instanceof LevelSelectScene);
		// The level is let go: no longer the current level, its physics world disposed.
		assertEquals(null, game.level());
		assertTrue(level.physicsWorld.isDisposed());
	}

	@Test
	public void aSceneLetGoDisposesEachOfItsChildren() {
		GameDriver game = GameDriver.start();
		final int[] disposed = { 0 };
		// A bare scene holds four children whose dispose only counts, and it is then detached
		// through the game state.
		org.andengine.c.c.e scene = new org.andengine.c.c.e();
		for (int i = 0; i < 4; i++) {
			scene.c(new org.andengine.c.a_2() {
				@Override
				public void dispose() {
					disposed[0]++;
				}
			});
		}
		game.state().detachScene(scene);
		game.waitFor(0.1);
		// All four children must be disposed after a short wait.
		assertEquals(4, disposed[0]);
	}

	@Test
	public void runningOutOfTimeEndsTheLevel() {
		GameDriver game = GameDriver.start();
		GameLevelScene level = game.playLevel(1);
		// With 2 seconds left, a 4 second wait runs the clock to 0 and leaves time for the end
		// text to show.
		level.timeLeft = 2;
		game.waitFor(4);
		assertTrue(level.player.dead);
		assertTrue(game.screen().contains("TIME UP!"));
	}

	@Test
	public void fallingIntoAGapEndsTheTry() {
		GameDriver game = GameDriver.start();
		GameLevelScene level = game.playLevel(3);
		// Level 3's first gap is between x 1984 and 2112.
		game.teleport(2048, 300);
		game.waitFor(4);
		assertTrue(level.player.dead);
	}
}
