package chav.studio.adven.run.actor.pickup;

/**
 * A diamond that sparkles where it was put. Every frame runs onPlayerTouch() until the diamond is
 * hidden.
 */
public abstract class DiamondBody extends org.andengine.c.e.a_2 {

	public DiamondBody(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, textureRegion, vertexBufferObjectManager);
		// Two frames at 200 ms.
		a(new long[] {200, 200}, null);
	}

	@Override
	protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// Once the pickup is hidden no more touch checks run, so a subclass needs no guard of its
		// own against being taken twice by being seen.
		if (isVisible()) {
			onPlayerTouch();
		}
	}

	public abstract void onPlayerTouch();

	/** Takes the pickup off the screen. */
	public void hide() {
		b(false);
	}
}
