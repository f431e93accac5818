/*
 * A diamond left by a hidden block: each frame while it is visible, it checks whether a living
 * player overlaps it; if so it hides, plays the pickup sound and adds 350 points.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.pickup.DiamondBody;

final class DiamondPickup3 extends DiamondBody
{
	final HiddenBlock block;

	/**
	 * Keeps the 350 points from being added twice.
	 */
	boolean done = false;

	DiamondPickup3(HiddenBlock block, final float pX, final float pY, final org.andengine.opengl.c.c.c pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {

		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.block = block;
	}

	//Check for collisions with the player

	@Override
	public final void onPlayerTouch()
	{
		if(!done && block.levelScene.player.a(this) && !block.levelScene.player.dead) {
			hide();
			done = true;

			if(block.levelScene.gameContext.pickupSound!=null) block.levelScene.gameContext.pickupSound.e();

			block.levelScene.addScore(350);
		}
	}
}
