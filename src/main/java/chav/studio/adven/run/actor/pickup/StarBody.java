package chav.studio.adven.run.actor.pickup;

/**
 * A star that spins and rises 53 px out of the block it came from in 0.5 s. Every frame runs
 * onPlayerTouch() until the star is hidden.
 */
public abstract class StarBody extends DiamondBody {

	public StarBody(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, textureRegion, vertexBufferObjectManager);
		// Replaces DiamondBody's animation of two 200 ms frames with four 80 ms frames.
		a(new long[] {80, 80, 80, 80}, null);
		// 53 px in 0.5 s is about 106 px a second.
		a(new org.andengine.c.a.l(0.5f, pY, pY + 53));
	}
}
