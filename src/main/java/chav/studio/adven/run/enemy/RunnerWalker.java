/*
 * An abstract enemy built the same way as RunnerRoller but with a starting x velocity of -3, a
 * flatter hull, a lower wheel and a four-entry frame-time array. Each hurt runs through the same
 * states: pause and restart after four seconds, then onDeactivate with a velocity from hitPoints
 * times gravity and new collision bits, then a full stop.
 */
package chav.studio.adven.run.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

public abstract class RunnerWalker extends BaseEnemy {
	private float initialSpeed = -3f;
	private float speed = initialSpeed;
	short maskBits = 0x1CB;
	short categoryBits = 0x100;

	public RunnerWalker(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom,
			PhysicsWorld physicsWorld, BodyDef.BodyType type, FixtureDef FIXTURE_DEF,
			org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, vbom, 2, physicsWorld, type, FIXTURE_DEF, camera);
		
		this.fallOnHit = true;
		// Field initialisers have already set speed to -3, so maxSpeed becomes 3.
		this.maxSpeed = -speed;
	}

	@Override
	public final void createBody(PhysicsWorld physicsWorld, FixtureDef FIXTURE_DEF) {
		float halfWidth = (B() *0.48f) / 32f;
		float halfHeight = (D() *0.48f) / 32f;
		
		float upper =  3*halfHeight/5;
		float lower =  -3.8f*halfHeight/5;
		
		float left =  -4.5f*halfWidth/5;
		
		float right =  4*halfWidth/5;
		
		// The corners run counter-clockwise. The bottom is at -0.76·halfHeight, the shoulders at
		// 0.36·halfHeight and the apex at 0.6·halfHeight. The left side is at -0.9·halfWidth and
		// the right at 0.8·halfWidth.
		final Vector2[] vertices = {new Vector2(right, lower),
				new Vector2(right, upper*3/5),
				new Vector2(0, upper),
				new Vector2(left, upper*3/5),
				new Vector2(left, lower)};

		body = org.andengine.d.a.a.d.a(physicsWorld, this, vertices, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	
		physicsWorld.a(new PhysicsConnector(this, body));

		// Wheel fixture below the hull
		CircleShape WheelPoly = new CircleShape();
		float size = 0.5f;
		WheelPoly.setRadius(size);
		// The circle has radius 0.5 and its centre sits 0.34 below the body origin, in the same
		// units as the divided hull.
		WheelPoly.setPosition(new Vector2(0, -0.34f));
		// The caller's FixtureDef keeps this shape and isSensor false after the method returns.
		FIXTURE_DEF.shape = WheelPoly;
		FIXTURE_DEF.isSensor= false;
		
		body.createFixture(FIXTURE_DEF);
		WheelPoly.dispose();
	}

	@Override
	public final void onActivate() {
		body.setActive(true);

		// onActivate also runs from the timer callback, where speed holds the velocity captured at
		// the pause.
		body.setLinearVelocity(new Vector2(speed, 0));
		a(new long[] {200l,200l,200l,200l}, null);
	}

	@Override
	public final void onHurt(){
		super.onHurt();
		
		// Ticking only above 1 stops the countdown at 1, which the branch below tests for.
		if (this.countdown>1){
			this.tickCountdown();
		}
		
		if (this.countdown==1 && this.lives==0){
			
			// aM is set to ac() - 1 inside this branch, so the pause happens only once; after
			// that, chasing decides.
			if (this.aM!=ac() - 1){
				// Stop for four seconds, then start walking again
				this.paused= true;
				// The x velocity is stored for the restart while the y velocity is kept, so the
				// walker can still fall while stopped.
				this.speed=body.getLinearVelocity().x;
				body.setLinearVelocity(0,body.getLinearVelocity().y);
				
				this.aF= false;
				this.aM = ac() - 1;
					
				a(new org.andengine.b.b.b.b(4, new org.andengine.b.b.b.a_2() {
					
					@Override
					public final void a(org.andengine.b.b.b.b pTimerHandler) {
						if (!dead){
							// countdown goes back to 2, so one more hurt is needed to reach 1 and
							// the next state.
							countdown++;
							onActivate();
							paused= false;
						}
					}
				}));
			}
			
			else if (this.chasing==false){
				
				// onDeactivate sets chasing true, so the next qualifying hurt reaches the stop
				// branch.
				onDeactivate();
			}
		
			else {
				// Zeroing speed and maxSpeed, then clearing chasing, ends the state sequence at a
				// standstill.
				speed=0;
				maxSpeed=speed;
				
				body.setActive(false);
				body.setLinearVelocity(new Vector2(speed, 0));
				
				this.chasing =false;
				
				body.setActive(true);
			}
		}
		
		else if(this.lives != 0){
			this.tickCountdown();
			this.knockBack(this.lives);
		}
	}

	@Override
	public final void onDeactivate(){
		super.onDeactivate();
		
		this.Q();
		paused= false;
		
		body.setActive(true);
		
		// For example, hitPoints 3 and gravity -2 give an x velocity of -6 and a maxSpeed of 2.
		this.speed = this.hitPoints*this.gravity;
		this.maxSpeed = -gravity;
		body.setLinearVelocity(new Vector2(speed, 0));
		
		final Filter filter = body.getFixtureList().get(0).getFilterData();
		filter.maskBits = maskBits;
		filter.categoryBits = categoryBits;

		// One Filter instance, taken from fixture 0, is applied to every fixture so the hull and
		// wheel collide alike.
		for(int i=0;i<body.getFixtureList().size;i++){
			body.getFixtureList().get(i).setFilterData(filter);
		}
		
		chasing = true;
	}
	
}
