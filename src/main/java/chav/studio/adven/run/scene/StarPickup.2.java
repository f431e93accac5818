package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.pickup.StarBody;

final class StarPickup extends StarBody
{
	final HiddenBlock block;

	StarPickup(HiddenBlock offlineScene, final float pX, final float pY, final org.andengine.opengl.c.c.c pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX,pY,pTiledTextureRegion, pVertexBufferObjectManager);
		block = offlineScene;
	}

	//Check for collisions with the player

	boolean done = false;
	@Override
	public final void checkCollision()
	{
		// done stops the bonus from being granted again while the player overlaps it.
		if(!done && block.scene.player.a(this) && !block.scene.player.dead) {
			b();
			done = true;

			block.scene.addScore(250);

			// Touching the star takes the player into the sub level after the 250 points.
			block.scene.player.enterSubLevel();
		}
	}
}
