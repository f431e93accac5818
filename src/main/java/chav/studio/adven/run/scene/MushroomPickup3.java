/*
 * A mushroom that came out of a hidden block and grows the player when touched. The first touch
 * that counts hides it, sets the player's power state to 1, reports the power-up to the level
 * scene and adds 100 points.
 */
package chav.studio.adven.run.scene;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import chav.studio.adven.run.actor.pickup.MushroomBody;
import org.andengine.extension.physics.box2d.PhysicsWorld;

//Mushroom pickup, powers the player up
final class MushroomPickup3 extends MushroomBody
{
	final HiddenBlock block;

	/**
	 * Set by the first counted touch, so a repeated onPlayerTouch call gives neither a second
	 * power-up nor more score.
	 */
	boolean done = false;

	MushroomPickup3(HiddenBlock block, final float pX, final float pY, final org.andengine.opengl.c.c.b pTiledTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, PhysicsWorld physicsWorld, FixtureDef fixtureDef) {

		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, physicsWorld, fixtureDef);
		this.block = block;
	}

	@Override
	public final void onPlayerTouch()
	{
		// The touch counts only while done is false, the player's check against this pickup passes
		// and the player is alive.
		if(!done && block.levelScene.player.a(this) && !block.levelScene.player.dead) {
			hide();
			done = true;

			block.levelScene.player.setPowerState(1);
			GameLevelScene.onPlayerPowerUp();

			block.levelScene.addScore(100);
		}
	}
}
