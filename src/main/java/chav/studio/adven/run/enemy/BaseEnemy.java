/*
 * Abstract base for physics-backed enemies: each one builds a Box2D body in createBody, and the
 * constructor leaves that body inactive with fixed rotation. The a(dt) tick switches the body on
 * with the stored bodyType once the enemy comes in range, then on later ticks holds it at
 * maxSpeed, reverses it when its x velocity drops to zero, and retires it once it is far from the
 * player. Subclasses supply onActivate and updateBehaviour. knockBack, onHurt, die and
 * tickCountdown make up the hit path: knockBack marks the enemy dead and launches it, while
 * tickCountdown counts the kill in the level's enemiesKilled.
 */
package chav.studio.adven.run.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import chav.studio.adven.run.level.SaveSlot;
import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.scene.GameLevelScene;

import java.util.Random;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

public abstract class BaseEnemy extends org.andengine.c.e.a_2 {
	/**
	 * Static, so every enemy shares it; each constructor call sets it back to -19.0.
	 */
	public static float gravity;
	private Random random = new Random();
	//access the level
	GameLevelScene game = GameState.getInstance().inventory;
	
	/**
	 * Hits left before the kill is counted: tickCountdown lowers it and adds to enemiesKilled when
	 * it reaches 0, while knockBack zeroes it directly without counting.
	 */
	public int countdown;
	
	//camera
	private org.andengine.b.a.a_2 camera;
	//physics
	public Body body;
	//other physics vars
	public float maxSpeed;
	/**
	 * Last nonzero x velocity, kept across ticks so the turn-around test can tell a body that has
	 * just stopped from one that was already still, and which way to reverse it.
	 */
	private float lastVelX;
	private float lastX;
	/**
	 * A() from the previous tick; the constructor seeds it so the first tick's drop test compares
	 * against the spawn value.
	 */
	private float lastY;
	/**
	 * Applied only on activation; until then the body keeps whatever type createBody gave it.
	 */
	private BodyDef.BodyType bodyType;
	
	//bools!
	public boolean active,
				dead,
				paused,
				fallOnHit,
				chasing,
				jumping,
				grounded,
				stationary,
				vulnerable,
				scoreOnKill;
	/**
	 * impulseReady is set by knockBack and cleared on the next dead tick, so the spin transform is
	 * applied exactly once.
	 */
	private boolean impulseReady,
				stopped;
	//enemy life
	public int lives,
				hitPoints;
	float rotation;
	/**
	 * Upper bound on z() minus the camera's m() for a non-stationary enemy to activate; the
	 * default is 704.
	 */
	public float activationRange;
	
	public BaseEnemy(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pSpriteGroup, 
			int countdown, PhysicsWorld pPhysicsWorld,
			BodyDef.BodyType rawBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pSpriteGroup);
		
		this.countdown = countdown;
		this.camera = camera;
		this.bodyType = rawBodyType;
		
		active = false;
		dead = false;
		paused = false;
        lives = 0;
		fallOnHit = false;
		chasing = false;
		hitPoints = 0;
        BaseEnemy.gravity = -19.0f;
		impulseReady = false;
        // Angle handed to setTransform when a knocked-back enemy spins.
        rotation = org.andengine.g.f.a_2.b(180.0f);
		jumping = false;
		grounded = false;
		stopped = false;
		stationary = false;
        activationRange = 704f;
		vulnerable = true;
		scoreOnKill = true;
		
		// Called from the superclass constructor, so overrides run before any subclass field
		// initializer or constructor body and may only use state already set up here.
		createBody(pPhysicsWorld, pFixtureDef);
		v();
		
		if(body != null) {
			body.setUserData(new SaveSlot("enemy", this));
			body.setActive(false);
			body.setFixedRotation(true);
		}
        
        lastY = A();
	}
	
	/** A static body the sprite follows; the bosses and their drops keep it. */
	public void createBody(PhysicsWorld pPhysicsWorld, FixtureDef fixtureDef) {
		body = org.andengine.d.a.a.d.a(pPhysicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
		// The connector flags make the sprite follow the body's position but not its rotation.
		pPhysicsWorld.a(new PhysicsConnector(this, body, true, false));
	}
	
	public abstract void onActivate();
	
	public abstract void updateBehaviour();
	
	@Override
	protected void a(float dt) {
		super.a(dt);
		
		// Camera-range activation: z() - m() = 700 activates, 800 does not, and -599 still does,
		// but -600 or lower stays idle.
		if(!stationary && !active && (z()-camera.m()) < activationRange && (z()-camera.m()) > -600f) {
			active = true;
			
			// The stored type replaces the type createBody chose, so the body only starts
			// simulating as intended from this point.
			body.setType(bodyType);
	        body.setActive(true);
	        
	        onActivate();
		}
        else if(!dead && stationary && !active && Math.abs(z()-GameState.getInstance().inventory.player.z()) < 128f) {
            // Stationary enemies ignore the camera and wake once their z() is within 128 of the
            // player's, provided they are not dead.
            active = true;
			
            body.setType(bodyType);
            body.setActive(true);
            
            onActivate();
        }
		else {
			// The branches below run only on ticks after activation; the activation tick itself
			// goes straight to the bookkeeping at the end.
			if(active) {
				
				//only make changes if not paused
			    if(!paused && !dead) {
			    		//deactivate if far away from player (according to chase state)
			    		if((Math.abs(z()-GameState.getInstance().inventory.player.z()) > 1300f) && chasing) {
			    				//far enough away, time to deactivate
							deactivate();
						} else if(!chasing && ((z()-GameState.getInstance().inventory.player.z()) < -1300f)) {
							// A chasing enemy is retired when it is more than 1300 from the
							// player's z() in either direction; a non-chasing one only when it is
							// more than 1300 behind, for example at -1400.
							deactivate();
						} else {
							
							//if the object has changed its linear velocity to 0, make it turn around
				            if((maxSpeed != 0) && (body.getLinearVelocity().x == 0) && lastVelX != 0) {
				            	
				            	// Reversal fires when x velocity is now 0 but was not before: with
				            	// lastVelX = 2.5 and maxSpeed = 3.5, the new x velocity is
				            	// -3.5*2.5/2.5 = -3.5. The turn sound plays only for chasing
				            	// enemies, and only when a(camera) is false.
				            	if(chasing && !a(camera) 
				            			&& GameState.getInstance().turnSound != null)
				            		GameState.getInstance().turnSound.e();
				            	
				            	//fly in the opposite direction
				            	body.setLinearVelocity(
				            			((-maxSpeed)*lastVelX)/Math.abs(lastVelX),
				            					body.getLinearVelocity().y);
				            }
				            
							//stop them from falling through the landscape
							if(body.getType() != BodyDef.BodyType.KinematicBody
									&& body.getType() != BodyDef.BodyType.StaticBody) {
								if(A() > lastY+2f) { //if the enemy is larger than 2f pixels below where it was on the last update
									// Only a body that is not rising and not jumping is knocked
									// back, so a jump arc does not trigger this.
									if(body.getLinearVelocity().y <= 0 && !jumping) {
										knockBack(-1); //kill it
									}
								}
							}
							
				            if(body.getLinearVelocity().x > 0) {
				            	d(true);
				            }
				            else 
				            	d(false);
				            
				            // While X() is false the x velocity is raised to at least -maxSpeed
				            // leftwards, pushing it to -maxSpeed; while true it is pushed up to
				            // maxSpeed. Bodies already faster than maxSpeed are left alone.
				            if(!X() && (body.getLinearVelocity().x > (-maxSpeed))) {
				            	body.setLinearVelocity(-maxSpeed, body.getLinearVelocity().y);
				            } 
				            else if(X() && body.getLinearVelocity().x < maxSpeed) {
				            	body.setLinearVelocity(maxSpeed, body.getLinearVelocity().y);
				            }
				            
							//increase this object's falling speed
			            	if(chasing && (body.getLinearVelocity().y < 0)) {
								// Compounds on every tick: a y velocity of -5 becomes -5.5 and
								// then -6.05.
								body.setLinearVelocity(
										body.getLinearVelocity().x,
												body.getLinearVelocity().y*1.1f);
							}
						}
				} else if(dead) {
						if(impulseReady) { //if dead, make it spin
							//rotate the object
							body.setTransform(body.getPosition(), rotation);
							impulseReady = false;
						}
						
						//falling speed
						if(body.getLinearVelocity().y < 0) {
							body.setLinearVelocity(
									body.getLinearVelocity().x,
											body.getLinearVelocity().y*1.1f);
						}
				}
			    
			    // Runs on every active tick, even while paused or dead, so subclasses must check
			    // those flags themselves.
			    updateBehaviour();
			 }
			
		}
		
		// A zero velocity is never stored, which keeps the sign of the last real motion for the
		// reversal test.
		if(body != null && body.getLinearVelocity().x != 0)
			lastVelX = body.getLinearVelocity().x;
		
		// afterUpdate still sees the previous tick's lastX and lastY, because they are refreshed
		// only after it returns.
		afterUpdate();
		lastY = A();
		lastX = z();
	}
	
	public void afterUpdate() {}
	
	public void onDeactivate() {}
	
	/**
	 * Stops the body and rewrites every fixture's filter to category 512 and mask 139. After the
	 * 2.0 b object's callback runs, it starts the 1.0 a_2, whose second callback disables the body
	 * and calls b(false) and c(true).
	 */
	public final void die() {
		body.setLinearVelocity(0, 0);
		
		aF = false;
        aM = (ac()-1);
        
        // One Filter read from the first fixture is written to all fixtures, so they all end with
        // the same bits.
        Filter filterData = body.getFixtureList().get(0).getFilterData();
         
         filterData.maskBits = 139;
         filterData.categoryBits = 512;
         
         for(int i = 0; i < body.getFixtureList().size; i++) {
     			body.getFixtureList().get(i).setFilterData(filterData);
     		}
        
     final BaseEnemy enem = this;
     //fade
	    a(new org.andengine.b.b.b.b(2.0f, new org.andengine.b.b.b.a_2() {
				
				@Override
				public void a(org.andengine.b.b.b.b pTimerHandler) {
					
					//fade the enemy
			    	enem.a(new org.andengine.c.a.a_2(1.0f, new org.andengine.c.a.h.a_2() {
						
						@Override
						public void a(Object pPathModifier) { }

						@Override
						public void a(org.andengine.g.g.g pWaveX, Object pWaveY) {
							enem.body.setActive(false);
					    	b(false);
					    	c(true);
						}
			        }));
				}
			}));
	}
	
	/**
	 * Retires an enemy that has strayed from the player: it is marked dead with no impulse, no
	 * score and no countdown change, so enemiesKilled is untouched.
	 */
	private void deactivate() {
		dead = true;
		
		body.setLinearVelocity(0, 0);
		aF = false;
		
    	b(false);
    	c(true);
    	body.setActive(false);
	}
	
	//----------------------------------------------------------------------------------------------
	// KNOCK BACK
	//----------------------------------------------------------------------------------------------
	public void knockBack(int direction) {
	    		
		// An invulnerable enemy sends every hit to onHurt and skips the rest, so any dead flag has
		// to be set by the subclass.
		if(!vulnerable) {
				onHurt();
				return;
		}
		if(!a(camera) && GameState.getInstance().enemyKickSound != null)
        	GameState.getInstance().enemyKickSound.e();
		
		// countdown is zeroed directly, so a later tickCountdown finds 0 and counts nothing.
		impulseReady = true;
		
		countdown = 0;
		dead = true;
	    
		body.setActive(true);
	    // Made dynamic whatever its configured type, so the impulse below can move it; the sensor
	    // fixtures then let it pass through everything.
	    body.setType(BodyDef.BodyType.DynamicBody);
	    
		body.setLinearVelocity(0, 0);
		
	    //stop moving
	    R();
	    Q();
	    aF = false;
	    
	    if(fallOnHit) {
	    		aM = (ac()-1);
	       } else {
	    	    aM = 0;
		   }
	    
	    for(int i = 0; i < body.getFixtureList().size; i++)
	    			body.getFixtureList().get(i).setSensor(true);
	    
	    // A direction of 0 or less launches it with impulse (4, 10); a positive direction mirrors
	    // x to -4.
	    if(direction <= 0) {
	    	body.applyLinearImpulse(
			    			new Vector2(4, 10), body.getWorldCenter(), true);
	    } else if(direction > 0) {
	    	body.applyLinearImpulse(
			    			new Vector2(-4, 10), body.getWorldCenter(), true);
	    }
	    
	    // Adds 100 on every vulnerable hit, even if the enemy is already dead.
	    GameState.getInstance().inventory.addScore(100);
	}
	
	public void onHurt() {
			// The hit sound plays only when lives is 0, the enemy scores on kill and it is
			// vulnerable.
			if(lives==0 && scoreOnKill && vulnerable
					&& GameState.getInstance().enemyHitSound != null)
				GameState.getInstance().enemyHitSound.e();
	}
	
	public final void tickCountdown() {
		if(countdown > 0) {
	   			countdown--;
	   			// Only the step from 1 to 0 counts the kill in enemiesKilled; an enemy already at 0
	   			// (after knockBack) is never counted twice.
	   			if(countdown <= 0) {
	   				game.enemiesKilled++;
	   				dead = true;
	   			}
	   		}
	}
}
