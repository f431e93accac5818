/*
 * Stationary enemy woken when the player's z() is within 128. Activation chains three steps: an l
 * from A() to 650, then a c(0.5), then an l back to homeY over 3.5. After the last step a b(1.0)
 * callback clears active, so a later nearby tick can start the cycle again. Each tick while active
 * and alive, the body's y is rewritten from A()/32. A hit with nonzero lives knocks it back;
 * otherwise it counts the kill and calls die.
 */
package chav.studio.adven.run.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import chav.studio.adven.run.manager.GameState;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

public abstract class PistonEnemy extends BaseEnemy {
	short landedMask = 0x03EE;
	short landedCategory = 0x0001;
	
	/**
	 * Target of the return step, so each cycle ends at the spawn y.
	 */
	private float homeY;

	public PistonEnemy(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pSpriteGroup, PhysicsWorld pPhysicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pSpriteGroup, 1, pPhysicsWorld, bodyType, fixtureDef, camera);
		
		stationary = true;
		
		homeY = pY;
		g(0.85f);
		
		a(120l);
	}
	
	@Override
	public final void createBody(PhysicsWorld pPhysicsWorld, FixtureDef fixtureDef) {
		  // The size argument is 0.35 of B(): B() = 64 gives 22.4. The connector is built with
		  // flags true, true.
		  body = org.andengine.d.a.a.d.a(
                  pPhysicsWorld, z(), A(), 
                  //coordinates & size
                          (B()/2f)*3.5f/5f, BodyDef.BodyType.KinematicBody, 
                          fixtureDef);
		  pPhysicsWorld.a(new PhysicsConnector(this, body, true, true));
	}
	
	@Override
	public final void onActivate() {
	       // Duration scales with the distance to 650: from A() = 50 it is 600/600*1.5 = 1.5, and
	       // from A() = 350 it is 0.75. An A() above 650 gives a negative value.
	       float duration = (650f-A())/600f;
	       duration *= 1.5f;
	       
	       a(
					new org.andengine.c.a.l(duration, A(), 650f, new org.andengine.c.a.h.a_2() {
	                    @Override
	                    public void a(Object pPathModifier) {
	                    	if(GameState.getInstance().pistonSound != null)
	                    		GameState.getInstance().pistonSound.e();
	                    }

						@Override
						public void a(org.andengine.g.g.g pWaveX, Object pWaveY) {
							PistonEnemy.this.a(new org.andengine.c.a.c(0.5f, new org.andengine.c.a.h.a_2() {
			                    @Override
			                    public void a(Object pPathModifier) { }
	
								@Override
		    							public void a(org.andengine.g.g.g pWaveX, Object pWaveY) {
									// A() is read when this step is built, so the return starts
									// from wherever the first step left the sprite.
									PistonEnemy.this.a(new org.andengine.c.a.l(3.5f, A(), homeY,
										new org.andengine.c.a.h.a_2() {
					                    @Override
					                    public void a(Object pPathModifier) { }
		
										@Override
			    							public void a(org.andengine.g.g.g pWaveX, Object pWaveY) {
											PistonEnemy.this.a(new org.andengine.b.b.b.b(1.0f, new org.andengine.b.b.b.a_2() {
												
												@Override
												public void a(org.andengine.b.b.b.b pTimerHandler) {
													// Clears active without setting dead, so BaseEnemy
													// reactivates it on the next tick the player is
													// within 128.
													active = false;
												}
											}));
										}
					                }));
		    								}
			                }));
						}
	                }));
	}
	
	@Override
	protected final void a(float dt) {
	        	super.a(dt);
	        	
	        	if(active && !dead) {
		        	//move the spikes
		        	body.setTransform(body.getPosition().x, A()/32.0f, 0.0f);
	        	}
	}
	
	@Override
	public final void knockBack(int direction) {
			super.knockBack(direction);
	}
	
	@Override
	public final void onHurt() {
		super.onHurt();
		
		if(lives != 0) {
			
			// The countdown is ticked before knockBack so the kill is counted first; knockBack
			// then zeroes it. With positive lives the impulse is (-4, 10).
			tickCountdown();
			//knock back
		    super.knockBack(lives);
		}
		else {
			tickCountdown();
			die();
		}
	}
}
