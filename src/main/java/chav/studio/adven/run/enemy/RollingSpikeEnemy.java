/*
 * Patrolling enemy with a five-point polygon body. Activation gives it x velocity -3.5 and leaves
 * the rest to BaseEnemy's tick, which holds it at maxSpeed 3.5 and reverses it whenever it stops.
 * A hit with nonzero lives knocks it back using lives as the direction; otherwise it counts the
 * kill and calls die.
 */
package chav.studio.adven.run.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

public abstract class RollingSpikeEnemy extends BaseEnemy {
	float speed = 3.5f;

	public RollingSpikeEnemy(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pSpriteGroup, PhysicsWorld pPhysicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pSpriteGroup, 1, pPhysicsWorld, bodyType, fixtureDef, camera);
		d(true);
		// A nonzero maxSpeed switches on BaseEnemy's reversal and speed clamp for this enemy.
		maxSpeed = speed;
	}
	
	@Override
	public final void createBody(PhysicsWorld pPhysicsWorld, FixtureDef fixtureDef) {
		//define vertices for spikes
		float size = (B()*0.48f)/32f;
		float height = (D()*0.48f)/32f;
		float base = (-height*3.5f)/5f;
		float x1 = (-size*3f)/5f;
		float x2 = (size*3f)/5f;
		
		// For B() = D() = 64: size and height are 0.96, base is -0.672, x1 and x2 are ±0.576, and
		// the apex is at 0.576.
		Vector2[] vs = new Vector2[]{
				new Vector2(x2, base),
				new Vector2(x2, 0),
				new Vector2(0, (height*3f)/5f),
				new Vector2(x1, 0),
				new Vector2(x1, base)
			};
		
		body = org.andengine.d.a.a.d.a(pPhysicsWorld, 
			    this, vs,
			    BodyDef.BodyType.StaticBody, fixtureDef);
		pPhysicsWorld.a(new PhysicsConnector(this, body));
	}
	
	@Override
	public final void onActivate() {
		//set spikes rolling towards player
    	body.setLinearVelocity(new Vector2(-speed, 0));
       	a(new long[]{100,100,100,100,0}, null);
	}
	
	@Override
	public final void onHurt() {
		super.onHurt();
		
		// Positive lives produces a (-4, 10) impulse in knockBack; the countdown is ticked before
		// it so the kill is still counted.
		if(lives != 0) {
			
			tickCountdown();
			//knock back
	    	knockBack(lives);
		}
		else {
			tickCountdown();
			die();
		}
	}
}
