/*
 * Each time its one-argument callback runs, it moves the falling block's body 1/8 unit down,
 * keeping x and setting the angle to 0; the two-argument callback does nothing.
 */
package chav.studio.adven.run.actor;

public final class FallingBlockShake implements org.andengine.c.a.h.a_2{

	final FallingBlock fallingBlock;
	
	public FallingBlockShake(FallingBlock fallingBlock) {
		this.fallingBlock = fallingBlock;
	}

	@Override
	public final void a(Object pTouchAreaLocalX) {
		fallingBlock.body.setTransform(fallingBlock.body.getPosition().x,
				fallingBlock.body.getPosition().y-(float)1/8, 0);
	}

	@Override
	public final void a(org.andengine.g.g.g pTouchEvent,
			Object pTouchAreaLocalX) {
		
	}

}
