/*
 * Stationary enemy that wakes when the player's z() is within 128, becomes dynamic and gets a (0,
 * -20) impulse. On a later tick where its y velocity is 0 it turns static, its fixtures take
 * category 0x0001 and mask 0x03EE, its user data becomes the string "ground", and c(true) is
 * called. It is created invulnerable, so every knockBack passes straight to onHurt, which marks it
 * dead, stops it, disables the body and calls b with a six-value array and a listener whose c()
 * callback calls b(false) and c(true).
 */
package chav.studio.adven.run.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import chav.studio.adven.run.manager.GameState;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

public abstract class CrushingEnemy extends BaseEnemy {
	/**
	 * Written to every fixture once it lands.
	 */
	short groundMask = 0x03EE;
	short groundCategory = 0x0001;

	public CrushingEnemy(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pSpriteGroup, PhysicsWorld pPhysicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pSpriteGroup, 1, pPhysicsWorld, bodyType, fixtureDef, camera);
		
		// Activation therefore depends on distance to the player's z(), not on the camera.
		stationary = true;
		aM = 1;
		// BaseEnemy.knockBack forwards every hit on an invulnerable enemy straight to onHurt.
		vulnerable = false;
	}
	
	@Override
	public final void createBody(PhysicsWorld pPhysicsWorld, FixtureDef fixtureDef) {
			// Fixed 124 and 128 size arguments, independent of the texture region.
			body = org.andengine.d.a.a.d.a(pPhysicsWorld, z(), A(), 
					124f, 128f, BodyDef.BodyType.StaticBody, 
					fixtureDef);
			pPhysicsWorld.a(new PhysicsConnector(this, body));
	}
	
	@Override
	public final void onActivate() {
    	// This replaces the bodyType that BaseEnemy applied a moment earlier, so the constructor
    	// argument does not last past activation.
    	body.setType(BodyDef.BodyType.DynamicBody);
        
       	// A Box2D impulse changes velocity immediately, so the zero-velocity test later in the
       	// same tick does not fire on the activation tick.
       	body.applyLinearImpulse(
    			new Vector2(0, -20), new Vector2(body.getWorldCenter()), true);
	}
	
	@Override
	protected final void a(float dt) {
	        	super.a(dt);
	        	
	        	//check if we need to trigger crushing behaviour
	        	if(active && !dead) {
	        		// Landing is detected as an exact 0 y velocity while active and alive.
	        		if(body.getLinearVelocity().y == 0) {
	        			if(GameState.getInstance().crushSound != null)
	        				GameState.getInstance().crushSound.e();
	        			
	        			body.setType(BodyDef.BodyType.StaticBody);

	        	        //handle collision
	        	        Filter filterData = body.getFixtureList().get(0).getFilterData();
	        	        filterData.maskBits = groundMask;
	        	        filterData.categoryBits = groundCategory;
	        	        
	        	        aM = 0;
	        	        // This replaces the SaveSlot user data set by the constructor, so anything
	        	        // reading the body's user data now gets a plain string.
	        	        body.setUserData("ground");
	        	        
	        	        //set up the rest of the fixtures
	        	        for(int i = 0; i < body.getFixtureList().size; i++) {
	            			body.getFixtureList().get(i).setFilterData(filterData);
	            		}
	        	        R();
	        	        Q();
	        	        
	        	        c(true);
	        		}
	        	}
	}
	
	@Override
	public final void onHurt() {
		super.onHurt();
		
		if(GameState.getInstance().enemyKickSound != null)
        	GameState.getInstance().enemyKickSound.e();
		
		// Dead has to be set here, because for invulnerable enemies knockBack returns before it
		// would set it.
		dead = true;
		
    	body.setLinearVelocity(0, 0);
		aF = false;
    	
		b(new long[]{0,0,100,100,100,100}, new org.andengine.c.e.a_2.a_3() {
			
			@Override
			public void a(int pLoop) {
			}
			
			@Override
			public void c() {
				CrushingEnemy.this.b(false);
		    	CrushingEnemy.this.c(true);
			}

			@Override
			public void b() {
			}

			@Override
			public void a() {
			}
        
        });
		// The body is disabled at once, before the listener's c() callback runs.
		body.setActive(false);
	}
}
