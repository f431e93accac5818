/*
 * Invulnerable enemy whose body is created without a connector; each tick while alive the body is
 * teleported to z()/32, A()/32. On activation it starts an l from A() to A()-800 over 1.5, and
 * that l's finish callback counts the kill and calls die. A b(0.1) set up in the constructor
 * raises triggered, after which any tick with 0 body y velocity also counts the kill and calls
 * die.
 */
package chav.studio.adven.run.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public abstract class FallingEnemy extends BaseEnemy {
	
	/**
	 * Never reset once set, so the zero-velocity check stays armed for the rest of the enemy's
	 * life.
	 */
	private boolean triggered = false;

    public FallingEnemy(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pSpriteGroup, PhysicsWorld pPhysicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {  
        super(pX, pY, pTextureRegion, pSpriteGroup, 1, pPhysicsWorld, bodyType, fixtureDef, camera);
        
        //start falling on init
        a(new org.andengine.b.b.b.b(0.1f, new org.andengine.b.b.b.a_2() {
			
			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				triggered = true;
			}
		}));
        
        // Hits therefore arrive only through knockBack's early call to onHurt.
        vulnerable = false;
    }
    
    @Override
	public final void createBody(PhysicsWorld pPhysicsWorld, FixtureDef fixtureDef) {
		  // The size argument is 0.4 of B(): B() = 64 gives 25.6.
		  body = org.andengine.d.a.a.d.a(
	                 pPhysicsWorld, z(), A(), (B()/2f)*4f/5f, 
	                         BodyDef.BodyType.StaticBody, fixtureDef);
		  // Bullet mode makes Box2D use continuous collision against other dynamic bodies.
		  body.setBullet(true);
	}
    
    @Override
	public final void onActivate() {
    	R();
    	Q();
    	a(
				new org.andengine.c.a.l(1.5f, A(), A()-800f,
				new org.andengine.c.a.h.a_2() {
                    @Override
                    public void a(Object pPathModifier) { }

					@Override
					public void a(org.andengine.g.g.g pWaveX, Object pWaveY) {
    		    		// Only the first call takes countdown from 1 to 0 and counts the kill;
    		    		// later calls add nothing, though die still runs each time.
    		    		tickCountdown();
    		    		die();
					}
        }));
	}
	
	@Override
	public final void onHurt() {
		super.onHurt();
		tickCountdown();
		die();
	}
	
	@Override
	protected final void a(float dt) {
		super.a(dt);
		
		if(!dead) {
        	//do the falling
        	body.setTransform(z()/32.0f, A()/32.0f, 0.0f);
        }
		
		if(triggered) {
	        //remove it once it has stopped falling
			if(body.getLinearVelocity().y == 0) {
				tickCountdown();
				die();
			}
		}
	}
}
