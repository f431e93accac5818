/*
 * Listener for the end of a level. Its two-argument callback sets a foot contact, refreshes the
 * frames, plays the victory sound and runs modifier k from the current z() over 431, or 423 at
 * powerLevel 0 or less. When k ends it runs a_2(1.5f, 1, 0), clears aF and resets aM. After
 * b(1.5f, ...) it stops the player, shows the results and saves progress.
 */
package chav.studio.adven.run.actor;

import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.scene.GameLevelScene;

import org.andengine.b.b.b.b;

public final class VictoryListener implements org.andengine.c.a.h.a_2 {
	final PlayerSprite player;
	final GameLevelScene levelScene;

	public VictoryListener(final PlayerSprite player, final GameLevelScene levelScene) {
		this.player = player;
		this.levelScene = levelScene;
	}

	@Override
	public void a(final Object task) {}

	@Override
	public void a(final org.andengine.g.g.g entity, final Object objF) {
		// footContacts is forced to 1 so that updateAnimation takes its grounded branch.
		player.footContacts = 1;
		player.updateAnimation();
		float targetOffset = 431.0f;
		if (player.powerLevel <= 0) {
			targetOffset = 423f;
		}
		if (GameState.getInstance().victorySound != null) {
			GameState.getInstance().victorySound.e();
		}
		// With z() at 200 and powerLevel 1, k runs from 200 to 631.
		player.a(new org.andengine.c.a.k(1.0f, player.z(), targetOffset + player.z(), new org.andengine.c.a.h.a_2() {
			@Override
			public void a(final Object task) {
			}
			@Override
			public void a(final org.andengine.g.g.g entity, final Object objF) {
				player.a(new org.andengine.c.a.a_2(1.5f, 1.0f, 0.0f));
				player.aF = false;
				player.resetAnimState();
				player.a(new b(1.5f, new org.andengine.b.b.b.a_2() {
					@Override
					public void a(final b pTimerState) {
						final GameLevelScene sc = levelScene;
						sc.player.stopMoving();
						sc.resultsPanel.showResults(sc, sc.camera, sc.levelNumber, sc.score, sc.maxScore, sc.coins, sc.enemiesKilled, sc.blocksDestroyed, sc.hiddenBlocksFound);
						// Save progress
						sc.levelPrefs.edit().putInt("playerState", sc.player.powerLevel).commit();
						// Like the line above, each key gets its own SharedPreferences edit and
						// synchronous commit.
						sc.levelPrefs.edit().putInt("playerStateInLevel", sc.levelNumber).commit();
						sc.levelPrefs.edit().putInt("bullets", sc.bullets).commit();
					}
				}));
			}
		}));
	}
}
