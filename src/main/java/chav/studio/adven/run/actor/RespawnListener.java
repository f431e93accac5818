/*
 * Listener for a respawn into another area; its one-argument callback plays the stomp state. The
 * other callback syncs the body to the sprite and disables input. Through b(0.3f, ...) it keeps
 * the current track in previousMusic, picks a track from levelScene.hiddenBonusType, places body
 * and camera, and re-enables control.
 */
package chav.studio.adven.run.actor;

import com.badlogic.gdx.physics.box2d.BodyDef;

import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.scene.GameLevelScene;

import org.andengine.b.b.b.b;

public final class RespawnListener implements org.andengine.c.a.h.a_2 {
	final PlayerSprite player;
	final GameLevelScene levelScene;
	final float cameraX;
	final float cameraY;
	final float spawnX;

	public RespawnListener(final PlayerSprite player, final GameLevelScene levelScene, final float cameraX, final float cameraY, final float spawnX) {
		this.player = player;
		this.levelScene = levelScene;
		this.cameraX = cameraX;
		this.cameraY = cameraY;
		this.spawnX = spawnX;
	}

	@Override
	public void a(final Object task) {
		player.playStompAnim();
	}

	@Override
	public void a(final org.andengine.g.g.g entity, final Object objF) {
		player.body.setTransform(player.z() / 32, player.A() / 32, 0f);
		GameState.getInstance().inventory.disableControls();
		player.a(new b(0.3f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final b pTimerState) {
				GameState.getInstance().inventory.cloudLayer.b(true);
				player.previousMusic = GameState.getInstance().inventory.music;
				if (GameState.getInstance().inventory.music != null) {
					GameState.getInstance().inventory.music.f();
				}
				// Type 0 chooses soundEffectC and type 2 soundEffectB; any other type keeps the
				// track that was just stopped, which then gets k() and e() again.
				if (levelScene.hiddenBonusType == 0) {
					GameState.getInstance().inventory.music = GameState.getInstance().soundEffectC;
				} else if (levelScene.hiddenBonusType == 2) {
					GameState.getInstance().inventory.music = GameState.getInstance().soundEffectB;
				}
				if (GameState.getInstance().inventory.music != null) {
					GameState.getInstance().inventory.music.k();
				}
				if (!player.dead && GameState.getInstance().inventory.music != null) {
					GameState.getInstance().inventory.music.e();
				}
				// The body turns dynamic before playRunAnim, which only sets aM for a dynamic
				// body.
				player.body.setType(BodyDef.BodyType.DynamicBody);
				new StringBuilder().append(cameraX).append(" ").append(cameraY);
				// cameraX + 64 is passed as the first camera value; the body then goes to spawnX
				// at 750 pixels, which is 23.4375 physics units.
				player.camera.a(cameraX + 64f, cameraY, player.camera.d());
				new StringBuilder().append(spawnX);
				player.body.setTransform(spawnX / 32, 750f / 32, 0f);
				levelScene.enableControls();
				player.respawning = false;
				if (player.swimming) {
					player.playRunAnim();
				} else {
					// Outside water footContacts is forced to 1, so updateAnimation and
					// playStompAnim treat the player as having a foot contact at once.
					player.footContacts = 1;
					player.playRunAnim();
				}
				player.busy = false;
			}
		}));
	}
}
