/*
 * Listener used when the player enters a level section. Its one-argument callback plays the stomp
 * state. The other callback restores the music kept in previousMusic and disables input. Through
 * b(0.3f, ...) it then moves body and camera to the spawn point and starts a last modifier, whose
 * own callback gives control back and clears the respawn flags.
 */
package chav.studio.adven.run.actor;

import com.badlogic.gdx.physics.box2d.BodyDef;

import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.scene.GameLevelScene;

import org.andengine.b.b.b.b;

public final class LevelEnterListener implements org.andengine.c.a.h.a_2 {
	final PlayerSprite player;
	final float spawnX;
	final float spawnY;
	final float cameraY;
	final GameLevelScene levelScene;

	public LevelEnterListener(final PlayerSprite player, final float spawnX, final float spawnY, final float cameraY, final GameLevelScene levelScene) {
		this.player = player;
		this.spawnX = spawnX;
		this.spawnY = spawnY;
		this.cameraY = cameraY;
		this.levelScene = levelScene;
	}

	@Override
	public void a(final Object task) {
		player.playStompAnim();
	}

	@Override
	public void a(final org.andengine.g.g.g entity, final Object objF) {
		// The current track is stopped with f() before previousMusic replaces it. k() and then e()
		// run on the restored track, with e() only while the player is alive. Each step is skipped
		// when the track is null.
		if (GameState.getInstance().inventory.music != null) {
			GameState.getInstance().inventory.music.f();
		}
		GameState.getInstance().inventory.music = player.previousMusic;
		if (GameState.getInstance().inventory.music != null) {
			GameState.getInstance().inventory.music.k();
		}
		if (!player.dead && GameState.getInstance().inventory.music != null) {
			GameState.getInstance().inventory.music.e();
		}
		// Body positions are in physics units, so sprite coordinates are divided by 32; this first
		// puts the body where the sprite already is.
		player.body.setTransform(player.z() / 32, player.A() / 32, 0f);
		GameState.getInstance().inventory.disableControls();
		player.a(new b(0.3f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final b pTimerState) {
				player.body.setTransform(spawnX / 32, spawnY / 32, 0f);
				player.camera.a(spawnX - 600f, cameraY, player.camera.d());
				player.syncLimitLine();
				// The modifier gets 572 - spawnY and 764 - spawnY; for spawnY 500 that is 72 and
				// 264.
				player.a(new org.andengine.c.a.l(1.5f, 572f - spawnY, 704.0f - spawnY + 60f, new org.andengine.c.a.h.a_2() {
					@Override
					public void a(final Object task) {
						player.resetAnimState();
					}
					@Override
					public void a(final org.andengine.g.g.g entity, final Object objF) {
						GameState.getInstance().inventory.cloudLayer.b(false);
						// Only x comes from spawnX; y is the sprite's A() at this moment, and the
						// body becomes dynamic again only after this.
						player.body.setTransform(spawnX / 32, player.A() / 32, 0f);
						player.body.setType(BodyDef.BodyType.DynamicBody);
						levelScene.enableControls();
						player.busy = false;
						player.hurt = false;
						player.respawning = false;
						player.footContacts = 1;
						player.resetAnimState();
						player.busy = false;
						GameState.getInstance().inventory.player.frozenPhysics = true;
					}
				}));
			}
		}));
	}
}
