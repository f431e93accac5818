/*
 * An abstract enemy with a five-point hull plus a circular wheel fixture, which drives itself by
 * setting the body's x velocity (starting at -4). onHurt works as a small state machine over
 * countdown, lives, aM and chasing. The first qualifying hurt pauses it for four seconds and then
 * reactivates it. A later one calls onDeactivate, which sets a new velocity from hitPoints and
 * gravity and marks it chasing. One more hurt zeroes its speed.
 */
package chav.studio.adven.run.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

public abstract class RunnerRoller extends BaseEnemy {
	private float initialSpeed = -4f;
	private float speed = initialSpeed;
	short maskBits =  0x1CB;
	short categoryBits =  0x100;

	public RunnerRoller(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom,
			PhysicsWorld physicsWorld, BodyDef.BodyType type, FixtureDef FIXTURE_DEF,
			org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, vbom, 2, physicsWorld, type, FIXTURE_DEF, camera);
		this.g(1.1f);
		// Field initialisers have run by this point, so speed is -4 and maxSpeed becomes 4.
		this.maxSpeed = -speed;
		this.fallOnHit = true;
	}

	@Override
	public final void createBody(PhysicsWorld physicsWorld, FixtureDef FIXTURE_DEF) {
		final float halfWidth = (B() *0.48f) / 32f;
		final float halfHeight = (D() *0.48f) / 32f;
		
		float upper =  3.4f*halfHeight/5;
		float lower =  -halfHeight;
		float left =  -4.5f*halfWidth/5;
		float right =  4*halfWidth/5;
		
		// The vertices run counter-clockwise. The bottom is at -halfHeight, the shoulders at
		// 0.408·halfHeight and the apex at 0.68·halfHeight. The left side sits at -0.9·halfWidth
		// and the right at 0.8·halfWidth, so the hull is not symmetric.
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
		WheelPoly.setPosition(new Vector2(0, -0.1f));
		// This overwrites shape and isSensor on the caller's FixtureDef object, so the caller sees
		// these values after the call.
		FIXTURE_DEF.shape = WheelPoly;
		FIXTURE_DEF.isSensor= false;
		
		body.createFixture(FIXTURE_DEF);
		// createFixture copies the shape into the body, so the CircleShape can be disposed right
		// away.
		WheelPoly.dispose();
	}

	@Override
	public final void onActivate() {
		
		body.setActive(true);

		// Reapplies the stored speed, so after the pause this restores the x velocity captured in
		// onHurt.
		body.setLinearVelocity(new Vector2(speed, 0));
		final long[] animate_speed = {200l,200l,200l};
		this.a(animate_speed, null);
	}

	@Override
	public final void onHurt(){
		super.onHurt();
		
		// The countdown only ticks while above 1, so on this path it settles at 1 and never goes
		// lower.
		if (this.countdown>1){
			this.tickCountdown();
		}
		
		if (this.countdown==1 && this.lives==0){
			
			// Setting aM to ac() - 1 below makes this branch run once; later qualifying hurts fall
			// through to the chasing checks.
			if (this.aM!=ac() - 1){
				// Stop for four seconds, then start rolling again
				this.paused= true;
				// The current x velocity is saved in speed, so onActivate can restore it after
				// four seconds; the y velocity is kept.
				this.speed=body.getLinearVelocity().x;
				body.setLinearVelocity(0,body.getLinearVelocity().y);
				
				this.aF= false;
				this.aM = ac() - 1;
					
				a(new org.andengine.b.b.b.b(4, new org.andengine.b.b.b.a_2() {
					
					@Override
					public final void a(org.andengine.b.b.b.b pTimerHandler) {
						if (!dead){
							// Raising countdown to 2 means the next hurt ticks it back to 1 before
							// the state checks run.
							countdown++;
							onActivate();
							paused= false;
						}
					}
				}));
			}
			
			else if (this.chasing==false){
				
				// onDeactivate sets chasing true, so the qualifying hurt after this one takes the
				// stop branch.
				onDeactivate();
			}
		
			else {
				// speed and maxSpeed drop to 0 and chasing is cleared; the body is deactivated
				// around the velocity change and then reactivated.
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
			// lives is passed as the knockBack argument.
			this.knockBack(this.lives);
		}
	}

	@Override
	public final void onDeactivate(){
		super.onDeactivate();
		
		this.Q();
		paused= false;
		
		body.setActive(true);
		
		// Example: hitPoints 2 and gravity 5 would give an x velocity of 10, with maxSpeed at -5.
		this.speed = this.hitPoints*this.gravity;
		this.maxSpeed = -gravity;
		body.setLinearVelocity(new Vector2(speed, 0));
		
		final Filter filter = body.getFixtureList().get(0).getFilterData();
		filter.maskBits = maskBits;
		filter.categoryBits = categoryBits;

		// The first fixture's Filter object, with its bits changed, is written onto the hull and
		// the wheel alike.
		for(int i=0;i<body.getFixtureList().size;i++){
			body.getFixtureList().get(i).setFilterData(filter);
		}
		
		chasing = true;
	}
}
