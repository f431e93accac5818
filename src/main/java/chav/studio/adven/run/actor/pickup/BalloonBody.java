package chav.studio.adven.run.actor.pickup;

/**
 * The big power-up (the flower) that flickers and rises 53 px out of the block it came from in
 * 0.5 s. Every frame runs onPlayerTouch() until it is hidden.
 */
public abstract class BalloonBody extends org.andengine.c.e.a_2 {

	public BalloonBody(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, textureRegion, vertexBufferObjectManager);
		a(new long[] {100, 100, 100, 100}, null);
		a(new org.andengine.c.a.l(0.5f, pY, pY + 53));
	}

	@Override
	protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if (isVisible()) {
			onPlayerTouch();
		}
	}

	public abstract void onPlayerTouch();

	/** Takes the power-up off the screen. */
	public void hide() {
		b(false);
	}
}
