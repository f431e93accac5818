package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.pickup.BalloonBody;

final class BalloonPickup extends BalloonBody
{
	final HiddenBlock block;

	boolean done = false;

	BalloonPickup(HiddenBlock offlineScene, final float pX, final float pY, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {

		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		block = offlineScene;
	}

	@Override
	public final void checkCollision()
	{
		// Needs the player at or above the balloon and within 10 units of its left and right
		// edges.
		if(!done && block.scene.player.a(this) && !block.scene.player.dead && block.scene.player.A() >= A() &&
				block.scene.player.z() +10 >z() -B()/2 && block.scene.player.z() -10 <z() +B()/2){
			b();
			done = true;

			// A negative powerLevel fails both tests and leaves the power state unchanged.
			if(block.scene.player.powerLevel==0){
				block.scene.player.setPowerState(1);
			}else if(block.scene.player.powerLevel>0){
				block.scene.player.setPowerState(2);
			}

			// Refreshed after the state change, so the new power level shows at once.
			block.scene.player.updateAnimation();

			GameLevelScene.onPlayerPowerUp();

			block.scene.addScore(100);
		}
	}
}
