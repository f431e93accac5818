/*
 * Sprite without a physics body that, once the level's levelStarted flag is set and z() minus the
 * camera's m() is below 1200, sets spawned and registers a b built from a random value f. That b's
 * callback registers an i wrapping a p of three steps: an l from A() to 600 over 1.3 whose
 * callbacks call d(0) and d(180), an l from 600 back to the same A() over 1.3, and a c(1.0).
 * onTick runs on every tick either way.
 */
package chav.studio.adven.run.enemy;

import java.util.Random;

import chav.studio.adven.run.manager.GameState;

public abstract class SpinningEnemy extends org.andengine.c.e.a_2 {
	private boolean started = false, wasHit = false;
	private org.andengine.b.a.a_2 camera;
	private boolean spawned;
	Random random;

	public SpinningEnemy(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pSpriteGroup, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pSpriteGroup);
		v();

		g(1.1f);
		
		this.camera = camera;
		c(pY-150);
		spawned = false;
		random = new Random();
	}
	
	@Override
	protected final void a(float dt) {
        	super.a(dt);
       
    		// Runs once, only while levelStarted is set and the sprite is within 1200 pixels ahead
    		// of the camera.
    		if((GameState.getInstance().inventory.levelStarted && !spawned) && (z()-camera.m()) < 1200f) {
       			a(100l);
       			spawned = true;
       			// Drawn from GameState's shared random, not from this instance's random field.
       			float f = GameState.getInstance().random.nextFloat();
       			StringBuilder debugText = 
       					new StringBuilder()
	     	                 	.append("f ")
	     	                 	.append(f)
	     	                 	.append("   ")
	     	                 	.append((2.0f*f)+1.0f);
       			
       			a(
   						new org.andengine.b.b.b.b(f, new org.andengine.b.b.b.a_2() {
							
							@Override
							public void a(org.andengine.b.b.b.b pTimerHandler) {
								
								org.andengine.c.a.p chainPath = 
									new org.andengine.c.a.p(
										new org.andengine.c.a.l(1.3f, A(), 600f, new org.andengine.c.a.h.a_2() {
						                    @Override
						                    public void a(Object pPathModifier) {
						                    	d(0f);
						                    }
			
											@Override
				    							public void a(org.andengine.g.g.g pWaveX, Object pWaveY) {
				    								d(180f);
				    							}
						                }),
					            			new org.andengine.c.a.l(1.3f, 600f, A()),
					            			new org.andengine.c.a.c(1.0f)
					            			);
					        	SpinningEnemy.this.a(new org.andengine.c.a.i(chainPath));
							}
						}));
    		}
    		
    		onTick();
	}
	
	public abstract void onTick();

}
