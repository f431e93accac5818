/*
 * Base for blocks backed by a static Box2D body tagged "ground". The constructor builds that body
 * from the given fixture and records its starting height. Every call of the final a(float) runs
 * the superclass step before the subclass's updateState.
 */
package chav.studio.adven.run.actor;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public abstract class Breakable extends org.andengine.c.e.a_2 {
	
	public Body body;
	public  float baseY;
	public boolean touched;
	public boolean hit;
	public boolean dead = false;
	public float lastY;
	int hits;
	
		public Breakable(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
				org.andengine.opengl.d.e vertexBufferObjectManager, PhysicsWorld physicsWorld, 
				FixtureDef gemFixtureDef) {
		super(pX, pY, textureRegion, vertexBufferObjectManager);
		hit = false;
		dead = false;
		lastY = -999;
		hits = 0;
		v();
		body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, gemFixtureDef);
		body.setUserData("ground");
		// baseY is read from the body rather than from pY, so it is in body coordinates.
		baseY = body.getPosition().y;
	}
	@Override
	protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		updateState();
	}
	public abstract void updateState();
}
