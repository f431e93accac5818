/*
 * A star from a hidden block. The first touch by a living player hides it, adds 250 points and
 * starts the player's star power, and done then stops any later touch from scoring again.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.pickup.StarBody;

final class StarPickup3 extends StarBody
{
	final HiddenBlock block;

	StarPickup3(HiddenBlock block, final float pX, final float pY, final org.andengine.opengl.c.c.c pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX,pY,pTiledTextureRegion, pVertexBufferObjectManager);
		this.block = block;
	}

	//Check for collisions with the player

	boolean done = false;
	@Override
	public final void onPlayerTouch()
	{
		if(!done && block.levelScene.player.a(this) && !block.levelScene.player.dead) {
			hide();
			done = true;

			block.levelScene.addScore(250);

			block.levelScene.player.startStarPower();
		}
	}
}
