/*
 * An abstract enemy whose static, four-cornered Box2D body is moved to the sprite every frame
 * while it is alive. onActivate picks a random travel distance and starts two opposite l legs
 * between A() and A()+flyDist. A child shadow gets its colour from the grey flag. On hurt, the
 * countdown decides the outcome: at 1 the collision filters change, the body turns dynamic and
 * lives becomes 0; at zero or below it calls knockBack or die().
 */
package chav.studio.adven.run.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

public abstract class RunnerFlyer extends BaseEnemy {
private boolean hasSpawned = false;
/**
 * Collision bits that onHurt writes onto every fixture once countdown reaches 1.
 */
short maskBits = 0x1CB;
short categoryBits = 0x100;
public org.andengine.c.b.a_2 shadow;


	public RunnerFlyer(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbom,
			PhysicsWorld physicsWorld, BodyDef.BodyType type, FixtureDef FIXTURE_DEF,
			org.andengine.b.a.a_2 camera, boolean grey) {
		super(pX, pY, pTextureRegion, vbom, 2, physicsWorld, type, FIXTURE_DEF, camera);
		
		shadow = new org.andengine.c.b.a_2(B()/2, D() *0.85f,  B()/2, D()+700, 2, vbom);
		
		// With grey true, all three colour arguments are 0.7647059; otherwise a shared colour
		// constant is passed.
		if (grey ==true){
		shadow.a(0.7647059f, 0.7647059f, 0.7647059f);
		}
		else shadow.a(org.andengine.g.a.c.a_2.b_3);
		
		this.c(shadow); 
	}

	@Override
	public final void createBody(PhysicsWorld physicsWorld, FixtureDef FIXTURE_DEF) {
		// Dividing by 32 matches the divisor used in the setTransform calls below, so hull size
		// and body position share one scale.
		final float halfWidth = (B() *0.7f) / 32f;
		final float halfHeight = (D() *0.48f) / 32f;

		float upper =  4*halfHeight/5;
		float lower =  -3.5f*halfHeight/5;
		float left =  -3.5f*halfWidth/5;
		float right =  3.5f*halfWidth/5;
		
		// The corners run counter-clockwise from bottom right. Sides sit at ±0.7·halfWidth, the
		// top at 0.8·halfHeight and the bottom at -0.63·halfHeight. For example, B() of 100 gives
		// halfWidth 2.1875 and sides at ±1.53125.
		final Vector2[] vertices = {new Vector2(right, lower*4.5f/5),
				new Vector2(right, upper),
				new Vector2(left, upper),
				new Vector2(left, lower*4.5f/5)};
		
		// The body is always created static, whatever type was passed in, and is moved only by
		// setTransform.
		body = org.andengine.d.a.a.d.a(physicsWorld, this, vertices, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		physicsWorld.a(new PhysicsConnector(this, body, true,true));
	}

	@Override
	public final void onActivate() {
		final long[] animate_speed = { 150, 150, 0 };
		this.a(animate_speed,null);
		
		Random rand = new Random();
		
		// The bound is (int)(704 - A()) - 40, so A() must stay below 664 or nextInt gets a
		// non-positive bound and throws. With A() at 100, the draw is 0 to 563.
		int flyDist = rand.nextInt((int)(704-this.A())-40);
		
		if (flyDist<240){
			flyDist=240;
		}
		
		// Keep the flight inside the 704 px high screen
		if (this.A()+(this.D()/2)+flyDist>704){
			// This clamp runs after the 240 floor and can push flyDist beneath it. For A() 500 and
			// D() 64, the draw is raised to 240, then 500 + 32 + 240 = 772 > 704 sets flyDist to
			// 172.
			flyDist = (int) (704-this.A()-this.D()/2);
		}
		
		// The duration falls in [1.5, 2.5) and is shared by both legs.
		float dur =  rand.nextFloat()+1.5f;
		
		this.a(
				new org.andengine.c.a.i(
						new org.andengine.c.a.p(new org.andengine.c.a.l(dur,this.A(),this.A()+flyDist),new org.andengine.c.a.l(dur,this.A()+flyDist,this.A()))
						));
	}

	@Override
	protected final void a(final float pSecondsElapsed) {

		super.a(pSecondsElapsed);
		
		if (dead==false){
			body.setTransform(z()/ 32f ,A()/ 32f, 0);
		}
	}

	@Override
	public final void onHurt(){
		super.onHurt();
		
		this.tickCountdown();
	
		if (this.countdown==1){
			final Filter filter = body.getFixtureList().get(0).getFilterData();
			filter.maskBits = maskBits;
			filter.categoryBits = categoryBits;
			
			for(int i=0;i<body.getFixtureList().size;i++){
			body.getFixtureList().get(i).setFilterData(filter);
			}
			
			shadow.b(false);
			shadow.a(0f,0f,0f,0f);
			shadow.R();
			shadow.Q();
			this.R();
			
			// Let the body fall once it has been hit
			body.setTransform(z()/ 32f ,A()/ 32f, 0);
			body.setType(BodyDef.BodyType.DynamicBody);
		
			// With lives at 0, a later hurt that takes countdown to 0 or below reaches die()
			// rather than knockBack.
			this.lives = 0;
		}
		
		else if(this.countdown<=0){
					if(this.lives != 0){
					knockBack(this.lives);
					}
					else{
						
					die();
					
					}
				}
	}

	@Override
	public final void knockBack(int dir){
		
		super.knockBack(dir);
		shadow.h(0f);
		
	}
	
}
