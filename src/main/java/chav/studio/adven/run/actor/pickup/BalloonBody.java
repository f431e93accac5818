package chav.studio.adven.run.actor.pickup;

/**
 * The big power-up (the flower): it flickers and rises out of the block it came from as the star
 * does. Every frame runs onPlayerTouch() until it is hidden.
 */
public abstract class BalloonBody extends StarBody {

	/**
	 * Adds nothing to StarBody; the flicker and the rise come from its constructor.
	 */
	public BalloonBody(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, textureRegion, vertexBufferObjectManager);
	}
}
