package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.pickup.DiamondBody;

final class DiamondPickup extends DiamondBody
{
	final HiddenBlock block;

	boolean done = false;

	DiamondPickup(HiddenBlock offlineScene, final float pX, final float pY, final org.andengine.opengl.c.c.c pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {

		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		block=offlineScene;
	}

	//Check for collisions with the player

	@Override
	public final void checkCollision()
	{
		// done makes it single use, so the sound and the 350 points happen once.
		if(!done && block.scene.player.a(this) && !block.scene.player.dead) {
			b();
			done = true;

			if(block.scene.gameContext.gameOverScene!=null) block.scene.gameContext.gameOverScene.e();

			block.scene.addScore(350);
		}
	}
}
