package chav.studio.adven.run.actor;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * An item block. Its sheet holds three tiles per block style: gridIndex * 3 is the fresh block,
 * gridIndex * 3 + 1 the spent one and gridIndex * 3 + 2 its debris. blockState is the tile shown;
 * it stays -1 (the fresh tile of the block's style) until the block is spent.
 */
public abstract class BlockSprite extends Sprite {

	public int gridIndex;
	/**
	 * -1 shows the style's fresh tile. For gridIndex 2 that is tile 6, spent 7 and debris 8.
	 */
	public int blockState = -1;

	public BlockSprite(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, PhysicsWorld physicsWorld,
			FixtureDef fixtureDef) {
		super(pX, pY, textureRegion, vertexBufferObjectManager, physicsWorld, fixtureDef);
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// Recomputed every frame after the base update, so only blockState and gridIndex decide
		// the tile. A tile set anywhere else is replaced on the next frame.
		aM = blockState < 0 ? gridIndex * 3 : blockState;
	}

	/**
	 * A hit from below: a broken block disappears with its body, any other one is bumped.
	 */
	public void setBumped(boolean broken) {
		// The body goes inactive with the block, so the player passes through where it stood.
		if (broken) {
			b(false);
			body.setActive(false);
		} else {
			bump();
		}
	}
}
