package chav.studio.adven.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import chav.studio.adven.run.actor.Breakable;
import chav.studio.adven.run.actor.BodySprite;
import chav.studio.adven.run.actor.RotatingPlatform;
import chav.studio.adven.run.actor.ZigzagPlatform;
import chav.studio.adven.run.enemy.BaseEnemy;
import chav.studio.adven.run.level.ParallaxBackground;
import chav.studio.adven.run.scene.GameLevelScene;
import chav.studio.adven.run.manager.SceneManager;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelObjectsTest {

	private GameDriver game;

	/** Plays a level with store items bought beforehand. */
	private GameLevelScene play(int level, String... items) {
		game = GameDriver.start();
		for (String item : items) {
			// commit writes at once, so the purchase is in place before the level starts.
			game.activity.getSharedPreferences("in_app_billing_prefs", 0).edit().putBoolean(item, true).commit();
		}
		return game.playLevel(level);
	}

	/** Jumps into the block above x from the ground. */
	private void hitBlockAbove(float x) {
		// y 171 is where these tests stand the player on the ground; (1100, 80) is the jump
		// button.
		game.teleport(x, 171);
		game.waitFor(0.2);
		game.tap(1100, 80);
		// 0.8 s covers the jump, the hit and the landing.
		game.waitFor(0.8);
	}

	private <T> T first(org.andengine.c.a_2 root, Class<T> type) {
		return game.find(root, type).get(0);
	}

	/** The first entity of a class the scene package keeps to itself. */
	private org.andengine.c.a_2 named(org.andengine.c.a_2 root, String simpleName) {
		// The scene package keeps these classes private, so they are found by simple name.
		for (org.andengine.c.a_2 entity : game.find(root, org.andengine.c.a_2.class)) {
			if (entity.getClass().getSimpleName().equals(simpleName)) {
				return entity;
			}
		}
		// Fails with the missing class name when none is found.
		throw new AssertionError(simpleName);
	}

	@Test
	public void mushroomGrowsThePlayer() {
		GameLevelScene level = play(1);
		hitBlockAbove(544);
		org.andengine.c.e.e mushroom = first(level, chav.studio.adven.run.actor.pickup.MushroomBody.class);
		// One second lets the mushroom come out of the block before the player reaches it.
		game.waitFor(1);
		game.teleport(mushroom.getX(), mushroom.getY() + 20);
		game.waitFor(0.5);
		assertEquals(1, level.player.powerLevel);
		assertEquals(100, level.score);
	}

	@Test
	public void aGrownPlayerClimbsOntoARowForTheFlowerThatRoseThereAndSlidesOffWalls() {
		GameLevelScene level = play(1);
		// Big from the start, so the block hit below gives the flower instead of a mushroom.
		level.player.setPowerState(1);
		// 1.1 s lets the power change settle before the player moves.
		game.waitFor(1.1);
		hitBlockAbove(544);
		// From the ground onto the step beside the row, then onto the row, where the flower stands.
		game.teleport(200, 171);
		game.press(220, 80);
		game.tap(1100, 80);
		game.waitFor(0.5);
		game.release(220, 80);
		game.waitFor(0.3);
		game.tap(1100, 80);
		game.waitFor(0.1);
		game.hold(220, 80, 0.4);
		game.waitFor(0.5);
		assertEquals(2, level.player.powerLevel);
		// Row top at 320 plus the same 42.8 offset the pipe test uses for standing on a top at
		// 256.
		assertEquals(320 + 42.8, level.player.getY(), 1);
		// Pushed against the row's right side in mid-air, it does not hang there.
		game.teleport(720, 283);
		game.hold(100, 80, 0.5);
		assertTrue(level.player.getY() < 200);
	}

	@Test
	public void aWalkerStillTouchingTheShrunkPlayerAfterItsBlinkKillsIt() {
		// The mushroom bought beforehand makes the first contact shrink the player instead of
		// killing it.
		GameLevelScene level = play(1, "mushroom");
		game.teleport(first(level.enemyLayer, BaseEnemy.class).getX() - 60, 171);
		game.waitFor(1);
		assertEquals(0, level.player.powerLevel);
		assertFalse(level.player.dead);
		// The walker keeps pushing it along.
		game.waitFor(2.5);
		assertTrue(level.player.dead);
	}

	@Test
	public void aBigPlayerBreaksPlainBlocksWhichOnlyBumpForASmallOne() {
		GameLevelScene level = play(1);
		hitBlockAbove(608);
		// A small player's hit only bumps the block: nothing is destroyed.
		assertEquals(0, level.blocksDestroyed);
		level.player.setPowerState(1);
		game.waitFor(1);
		hitBlockAbove(608);
		assertEquals(1, level.blocksDestroyed);
		// 10 points per broken block.
		assertEquals(10, level.score);
	}

	@Test
	public void stompsAndFlameShotsKillEnemiesAndCountThem() {
		// The "flower" item gives fire from the start; (960, 80) shoots.
		GameLevelScene level = play(1, "flower");
		BaseEnemy walker = first(level.enemyLayer, BaseEnemy.class);
		game.teleport(walker.getX(), 320);
		game.waitFor(0.5);
		assertTrue(walker.dead);
		assertEquals(1, level.enemiesKilled);
		assertEquals(100, level.score);
		BaseEnemy next = game.find(level.enemyLayer, BaseEnemy.class).get(1);
		game.teleport(next.getX() - 400, 180);
		game.tap(960, 80);
		game.waitFor(1);
		assertTrue(next.dead);
		assertEquals(2, level.enemiesKilled);
		// One flame shot was fired to kill the second walker.
		assertEquals(1, level.bullets);
	}

	@Test
	public void diamondAndStarComeOutOfBlocks() {
		// Big, so that a walker passing by does not end the try.
		GameLevelScene level = play(2, "mushroom");
		hitBlockAbove(named(level.enemyLayer, "CoinCollector").getX());
		org.andengine.c.e.e diamond = first(level, chav.studio.adven.run.actor.pickup.DiamondBody.class);
		// It sits on the block: the player climbs up to it.
		game.teleport(diamond.getX(), 380);
		game.waitFor(0.2);
		// The diamond alone brings the score to 350.
		assertEquals(350, level.score);
		// Level 2's second row starts with a star block.
		int score = level.score;
		hitBlockAbove(1632);
		org.andengine.c.e.e star = first(level, chav.studio.adven.run.actor.pickup.StarBody.class);
		game.teleport(star.getX(), star.getY());
		game.waitFor(0.2);
		assertTrue(level.player.starPowered);
		assertFalse(star.isVisible());
		assertTrue(level.score >= score + 250);
		// While the star lasts, touching an enemy knocks it away instead of hurting.
		BaseEnemy walker = first(level.enemyLayer, BaseEnemy.class);
		game.teleport(walker.getX() - 40, 171);
		game.waitFor(0.5);
		assertTrue(walker.dead);
		assertFalse(level.player.dead);
	}

	@Test
	public void aHiddenBlockShowsWhenStruckAndFindsItsAchievement() {
		GameLevelScene level = play(1);
		game.state().googleClient.setConnected(true);
		Games.reset();
		org.andengine.c.a_2 hidden = named(level.enemyLayer, "HiddenBlock");
		assertFalse(hidden.isVisible());
		// The hidden block's coin and achievement are recorded on the first strike.
		hitBlockAbove(hidden.getX());
		assertTrue(hidden.isVisible());
		assertEquals(1, level.coins);
		assertEquals(1, level.hiddenBlocksFound);
		assertTrue(level.levelPrefs.getBoolean("hiddenFound", false));
		assertEquals(game.activity.getString(com.azirlam.gumball.adventures.world.R.string.achievement_first_hidden_block_found), Games.Achievements.unlocked.get(0));
	}

	@Test
	public void aBalloonRidesToTheCloudsAndTheirEndDropsBackIntoTheLevel() {
		GameLevelScene level = play(4);
		hitBlockAbove(3808);
		game.waitFor(2.5);
		game.teleport(3808, 370);
		game.tap(1100, 80);
		game.waitFor(4);
		assertTrue(level.cloudLayer.isVisible());
		// x 4352 is the line between the main level and the cloud area.
		assertTrue(level.player.getX() > 4352);
		game.hold(220, 80, 5);
		game.waitFor(2);
		assertFalse(level.cloudLayer.isVisible());
		assertTrue(level.player.getX() < 4352);
		// The level takes input again after the drop.
		assertTrue(level.enabled);
	}

	@Test
	public void everyPipeLeadsToItsUndergroundRoomWhoseExitPipeLeavesThePlayerFree() {
		game = GameDriver.start();
		game.playLevel(1);
		// The pipe levels and where their exit pipes stand; every second room plays the second tune.
		int[] levels = { 9, 18, 24, 33, 49, 58, 64, 73 }, exits = { 6368, 7520, 5728, 6880, 6368, 7520, 5728, 6880 };
		for (int i = 0; i < levels.length; i++) {
			SceneManager.getInstance().startLevel(game.state().engine, levels[i]);
			game.waitFor(5);
			GameLevelScene level = game.level();
			// Big, so that anything over the pipe it comes out of would hold it.
			level.player.setPowerState(1);
			game.waitFor(1.1);
			game.teleport(1312, 300);
			game.waitFor(0.3);
			game.tap(1100, 210);
			game.waitFor(2);
			assertTrue(level.cloudLayer.isVisible());
			// Odd positions in the list play soundEffectB, even ones soundEffectC.
			assertEquals(i % 2 == 1 ? game.state().soundEffectB : game.state().soundEffectC, level.music);
			game.teleport(exits[i], 300);
			game.waitFor(3);
			assertFalse(level.cloudLayer.isVisible());
			assertEquals(game.state().musicTrackA, level.music);
			// Out on the pipe's top, free to walk off it.
			assertEquals(256 + 42.8, level.player.getY(), 0.5);
			float x = level.player.getX();
			game.hold(220, 80, 0.4);
			assertTrue(levels[i] + " exit", level.player.getX() > x + 100);
		}
	}

	@Test
	public void platformsTrampolineAndBreakableBlock() throws Exception {
		GameLevelScene level = play(17);
		RotatingPlatform wheel = first(level.enemyLayer, RotatingPlatform.class);
		ZigzagPlatform lift = first(level.enemyLayer, ZigzagPlatform.class);
		float wheelY = wheel.getY(), liftY = lift.getY();
		game.teleport(wheel.getX() - 400, 180);
		game.waitFor(1);
		// The ring has turned once the player comes within 400 px.
		assertNotEquals(wheelY, wheel.getY(), 1);
		// A small player standing on the ring's rightmost carrying segment rides along with it.
		org.andengine.c.e.e segment = null;
		for (org.andengine.c.e.e candidate : game.find(level, org.andengine.c.e.e.class)) {
			// Segments are nested classes of RotatingPlatform; the one furthest right is the one
			// ridden.
			if (candidate.getClass().getEnclosingClass() == RotatingPlatform.class && (segment == null || candidate.getX() > segment.getX())) {
				segment = candidate;
			}
		}
		game.teleport(segment.getX(), segment.getY() + 60);
		game.waitFor(1);
		assertEquals(segment.getX(), level.player.getX(), 30);
		assertFalse(level.player.dead);
		game.teleport(lift.getX() - 400, 180);
		game.waitFor(1);
		assertNotEquals(liftY, lift.getY(), 1);
		// A drop platform gives way under a big player.
		BodySprite drop = first(level.enemyLayer, BodySprite.class);
		float dropY = drop.getY();
		level.player.setPowerState(1);
		game.waitFor(1.1);
		game.teleport(drop.getX(), drop.getY() + 100);
		game.waitFor(1);
		assertTrue(drop.getY() < dropY - 50);
		// One timer lets it fall, not one for each frame the player stands on it.
		java.lang.reflect.Field handlers = org.andengine.c.a_2.class.getDeclaredField("mUpdateHandlers");
		handlers.setAccessible(true);
		assertEquals(1, ((java.util.List<?>) handlers.get(drop)).size());

		// The trampoline stands at a ground's right end, right of its walkers and clear of the ring and the lift.
		game.teleport(4384, 260);
		game.waitFor(0.1);
		assertTrue(level.player.body.getLinearVelocity().y > 20);
		Breakable brick = first(level.enemyLayer, Breakable.class);
		// Three strikes take the breakable block away.
		for (int hit = 0; hit < 3; hit++) {
			hitBlockAbove(brick.getX());
		}
		assertFalse(brick.isVisible());
	}

	@Test
	public void theBackgroundHasALayerForEachOfTheLevelsPictures() {
		GameLevelScene level = play(61);
		// Drawn, each layer starts at or left of the view's edge and its tiles follow 1199 px apart.
		final int[] layers = { 0 };
		first(level, ParallaxBackground.class).a_(new org.andengine.opengl.util.c() {
			@Override
			public void a(float x, float y) {
				// Only draws at or left of the view's left edge are counted, one per layer.
				layers[0] += x <= 0 ? 1 : 0;
			}
		}, game.state().engine.getCamera());
		// Level 61 has two background pictures, so two layers.
		assertEquals(2, layers[0]);
	}

	@Test
	public void theStandingBlockShakesUnderABigPlayerAndThrowsItUp() {
		// Big from the start, since the block only shakes under a big player.
		GameLevelScene level = play(12, "mushroom");
		org.andengine.c.a_2 shaky = first(level.enemyLayer, chav.studio.adven.run.actor.FallingBlock.class);
		game.teleport(shaky.getX(), shaky.getY() + 90);
		float highest = 0;
		for (int i = 0; i < 10; i++) {
			game.waitFor(0.1);
			highest = Math.max(highest, level.player.getY());
		}
		// Thrown above 550 px within one second.
		assertTrue(highest > 550);
	}

	@Test
	public void everyEnemyKindMovesAndHurts() {
		game = GameDriver.start();
		game.playLevel(1);
		java.util.Set<Class<?>> tested = new java.util.HashSet<Class<?>>();
		for (int n : new int[] { 21, 43, 44, 61, 64 }) {
			// Where each kind first stands in the level (fallers are made only as the camera nears).
			java.util.Map<Class<?>, Float> kinds = new java.util.LinkedHashMap<Class<?>, Float>();
			SceneManager.getInstance().loadLevel(game.state().engine, n);
			game.waitFor(5);
			for (float x = 600; x < 6000; x += 600) {
				// A sweep from x 600 to 5400 every 600 px at y 600 moves the camera along, so
				// enemies made only near the camera appear.
				game.teleport(x, 600);
				game.waitFor(0.02);
				for (org.andengine.c.e.e enemy : enemies(game.level())) {
					// Kinds are keyed by superclass, since each placed enemy is its own subclass;
					// kinds found in earlier levels are not tested again.
					if (!kinds.containsKey(enemy.getClass().getSuperclass()) && !tested.contains(enemy.getClass().getSuperclass())) {
						kinds.put(enemy.getClass().getSuperclass(), enemy.getX());
					}
				}
			}
			tested.addAll(kinds.keySet());
			for (Class<?> kind : kinds.keySet()) {
				// Bought again before each restart, so every kind meets a big player.
				game.activity.getSharedPreferences("in_app_billing_prefs", 0).edit().putBoolean("mushroom", true).commit();
				// A fresh start for each kind, so no damage or moved enemy carries over.
				SceneManager.getInstance().startLevel(game.state().engine, n);
				game.waitFor(5);
				GameLevelScene level = game.level();
				game.teleport(kinds.get(kind) - 100, 180);
				org.andengine.c.e.e enemy = null;
				for (org.andengine.c.e.e candidate : enemies(level)) {
					// The instance nearest the recorded spot is taken, as the level may hold
					// several of the kind.
					if (candidate.getClass().getSuperclass() == kind && (enemy == null || Math.abs(candidate.getX() - kinds.get(kind)) < Math.abs(enemy.getX() - kinds.get(kind)))) {
						enemy = candidate;
					}
				}
				float x = enemy.getX(), y = enemy.getY(), turn = enemy.getRotation(), moved = 0;
				// The player keeps stepping into it until it hurts, then watches it move on.
				for (int i = 0; i < 80 && level.player.powerLevel > 0; i++) {
					// Out of sight below the ground (a fireball waiting in its gap) it cannot be met.
					if (enemy.getY() > 100) {
						game.teleport(enemy.getX(), enemy.getY());
					}
					game.waitFor(0.1);
				}
				assertEquals(kind.getSimpleName() + " hurts", 0, level.player.powerLevel);
				game.teleport(x - 300, 180);
				for (int i = 0; i < 12; i++) {
					game.waitFor(0.25);
					// A saw turns where it stands.
					moved = Math.max(moved, Math.abs(enemy.getX() - x) + Math.abs(enemy.getY() - y) + Math.abs(enemy.getRotation() - turn));
				}
				assertTrue(kind.getSimpleName() + " moves", moved > 20);
			}
		}
		// The five levels together hold ten enemy kinds.
		assertEquals(10, tested.size());
	}

	private java.util.List<org.andengine.c.e.e> enemies(GameLevelScene level) {
		java.util.List<org.andengine.c.e.e> found = new java.util.ArrayList<org.andengine.c.e.e>();
		for (org.andengine.c.e.e entity : game.find(level.enemyLayer, org.andengine.c.e.e.class)) {
			// Only these three families count as enemies; blocks and platforms in the same layer
			// are left out.
			if (entity instanceof BaseEnemy || entity instanceof chav.studio.adven.run.enemy.ShooterEnemy || entity instanceof chav.studio.adven.run.enemy.SpinningEnemy) {
				found.add(entity);
			}
		}
		return found;
	}
}
