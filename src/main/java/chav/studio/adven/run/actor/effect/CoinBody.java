package chav.studio.adven.run.actor.effect;

/**
 * The coin that pops out of a struck block: it spins, jumps 100 px up and falls back 40 px over
 * 0.5 s, and is gone. The coin itself is counted by the block.
 */
public class CoinBody extends org.andengine.c.e.a_2 {

	public CoinBody(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, textureRegion, vertexBufferObjectManager);
		// Four frames at 60 ms.
		a(new long[] {60, 60, 60, 60}, null);
		// Up 100 px in 0.3 s, then down to 60 px above the start in 0.2 s.
		a(new org.andengine.c.a.p(new org.andengine.c.a.l(0.3f, pY, pY + 100),
				new org.andengine.c.a.l(0.2f, pY + 100, pY + 60, new org.andengine.c.a.h.a_2() {
					@Override
					public void a(Object pItem) {
					}

					@Override
					public void a(org.andengine.g.g.g pModifier, Object pItem) {
						// Both run once, when the fall ends.
						b(false);
						aF = false;
					}
				})));
	}
}
