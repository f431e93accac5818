// Stand-in for AndEngine's PhysicsWorld (obfuscated name org.andengine.d.a.a.e); the work is in org.andengine.extension.physics.box2d.PhysicsWorld.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.Iterator;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class e extends PhysicsWorld {

	public e(Vector2 gravity, boolean allowSleep) {
		super(gravity, allowSleep);
	}

	/** registerPhysicsConnector. */
	public void a(PhysicsConnector connector) {
		registerPhysicsConnector(connector);
	}

	/** destroyBody. */
	public void a(Body body) {
		destroyBody(body);
	}

	/** clearForces. */
	public void b() {
		clearForces();
	}

	/** clearPhysicsConnectors. */
	public void c() {
		clearPhysicsConnectors();
	}

	/** dispose. */
	public void d() {
		dispose();
	}

	/** getBodies. */
	public Iterator<Body> e() {
		return getBodies();
	}
}
