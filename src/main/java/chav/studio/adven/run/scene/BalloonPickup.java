/*
 * Balloon item that, on the first qualifying player touch, hides itself, raises the player's power
 * state, refreshes the animation, signals a power-up and adds 100 points.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.pickup.BalloonBody;

final class BalloonPickup extends BalloonBody
{
	final HiddenBlock block;

	boolean done = false;

	BalloonPickup(HiddenBlock block, final float pX, final float pY, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {

		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.block = block;
	}

	@Override
	public final void onPlayerTouch()
	{
		// done makes this fire once; the player's z() must lie within B()/2 plus a 10-unit margin
		// of this z(), e.g. z()=100 and B()=32 accept 74 to 126, both ends excluded.
		if(!done && block.levelScene.player.a(this) && !block.levelScene.player.dead && block.levelScene.player.A() >= A() &&
				block.levelScene.player.z() +10 >z() -B()/2 && block.levelScene.player.z() -10 <z() +B()/2){
			hide();
			done = true;

			// Power level 0 becomes state 1 and any higher level becomes 2; a negative level keeps
			// its state but still gets the animation update and the score.
			if(block.levelScene.player.powerLevel==0){
				block.levelScene.player.setPowerState(1);
			}else if(block.levelScene.player.powerLevel>0){
				block.levelScene.player.setPowerState(2);
			}

			block.levelScene.player.updateAnimation();

			GameLevelScene.onPlayerPowerUp();

			block.levelScene.addScore(100);
		}
	}
}
