/*
 * Falling block that arms itself once the player is level with it, moving with negative vertical
 * velocity and alive. The decision to drop is then handed to a ChaserEnemyTrigger after a 0.02
 * second timer.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.FallingBlock;

final class ChaserEnemy extends FallingBlock {
	ChaserEnemy(GameLevelScene levelScene, float pX, float pY, org.andengine.opengl.c.c.c pTexture,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, pTexture, vertexBufferObjectManager);
		this.levelScene = levelScene;
	}
	final GameLevelScene levelScene;
	
	@Override
	public final void updateState() {
		// once the player reaches the block's height, start checking whether to drop it
		if (!this.landed && levelScene.player.A() - levelScene.player.D() / 2 + this.D() / 2 + 5 > this.A() && levelScene.player.body.getLinearVelocity().y < 0.0f 
				&& !levelScene.player.dead) {
			// Set before the timer is registered so later updates don't queue more timers. The
			// trigger sets it back to false when its checks fail, which re-arms this test.
			this.landed = true;
			a(new org.andengine.b.b.b.b(.02f, new ChaserEnemyTrigger(this, this)));
		}
	}
}
