/*
 * Abstract base whose final a(float) always runs the superclass step first and the subclass's
 * updateState second. restY starts at -99 and landed at false, and nothing here changes either.
 */
package chav.studio.adven.run.actor;

import com.badlogic.gdx.physics.box2d.Body;

public abstract class FallingBlock extends org.andengine.c.e.a_2 {
	
	public Body body;
	public float restY = -99f;
	public boolean landed = false;;
	
		public FallingBlock(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
				org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, textureRegion, vertexBufferObjectManager);
		c(A()+(D()/2));
	}
	@Override
	protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		updateState();
	}
	public abstract void updateState();




	
	
}
