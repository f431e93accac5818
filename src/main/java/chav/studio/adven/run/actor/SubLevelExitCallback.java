/*
 * Delayed callback that ends a sub-level. It puts the body at spawnX and a fixed y of 800 pixels,
 * stops all movement and restores previousMusic in place of the current track. It then moves the
 * camera and limit line and marks the player as having a foot contact and no longer respawning.
 */
package chav.studio.adven.run.actor;

import chav.studio.adven.run.manager.GameState;

import org.andengine.b.b.b.b;

public final class SubLevelExitCallback implements org.andengine.b.b.b.a_2 {
	final PlayerSprite player;
	final float spawnX;
	final float spawnY;
	final float cameraY;

	public SubLevelExitCallback(final PlayerSprite player, final float spawnX, final float cameraY) {
		this.player = player;
		this.spawnX = spawnX;
		this.spawnY = 800f;
		this.cameraY = cameraY;
	}

	@Override
	public void a(final b pTimerState) {
		GameState.getInstance().inventory.cloudLayer.b(false);
		player.body.setTransform(spawnX / 32, spawnY / 32, 0f);
		// stopMoving does nothing while jumpsLeft is 0 or less, so both velocity parts are also
		// zeroed directly.
		player.stopMoving();
		player.body.setLinearVelocity(0f, 0f);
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
		player.camera.a(spawnX - 600f, cameraY, player.camera.d());
		player.syncLimitLine();
		player.respawning = false;
		player.footContacts = 1;
	}
}
