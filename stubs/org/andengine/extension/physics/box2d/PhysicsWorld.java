// Stand-in for AndEngine's PhysicsWorld: steps the real libGDX Box2D World (32 px a metre) and keeps connected entities on their bodies.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhysicsWorld implements org.andengine.b.b.c {

	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32f;
	public static final float STEP = 1f / 60f;
	public static final int VELOCITY_ITERATIONS = 8;
	public static final int POSITION_ITERATIONS = 3;
	private static final int MAX_STEPS_PER_UPDATE = 6;

	static {
		Box2D.init();
	}

	protected final World mWorld;
	private final List<PhysicsConnector> connectors = new ArrayList<>();
	private final List<Body> pendingDestroy = new ArrayList<>();
	private float accumulator;
	private boolean disposed;

	public PhysicsWorld(Vector2 gravity, boolean allowSleep) {
		mWorld = new World(gravity, allowSleep);
	}

	/** onUpdate (IUpdateHandler, so a scene or the engine can run the world): steps the world at a fixed 1/60 s (time accumulates), then updates every connector. */
	@Override
	public void a_(float secondsElapsed) {
		if (disposed) {
			return;
		}
		accumulator += secondsElapsed;
		int steps = 0;
		// AndEngine's PhysicsWorld steps once by the elapsed time; this stub takes fixed 1/60 s
		// steps, at most six an update.
		while (accumulator >= STEP && steps < MAX_STEPS_PER_UPDATE) {
			mWorld.step(STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
			accumulator -= STEP;
			steps++;
			destroyPending();
		}
		if (steps == MAX_STEPS_PER_UPDATE) {
			accumulator = 0f;
		}
		for (PhysicsConnector connector : connectors.toArray(new PhysicsConnector[0])) {
			if (disposed) {
				return;
			}
			if (connectors.contains(connector)) {
				connector.a_(secondsElapsed);
			}
		}
	}

	/** reset() */
	@Override
	public void b_() {
	}

	public void setContactListener(ContactListener listener) {
		mWorld.setContactListener(listener);
	}

	public Body createBody(BodyDef def) {
		return mWorld.createBody(def);
	}

	/** destroyBody: destroys the body (after the step when called from a contact callback) and drops its connectors. */
	public void a(Body body) {
		if (disposed) {
			return;
		}
		for (PhysicsConnector connector : connectors.toArray(new PhysicsConnector[0])) {
			if (connector.getBody() == body) {
				connectors.remove(connector);
			}
		}
		// AndEngine destroys the body at once; here a world locked in a step keeps it until the
		// step ends.
		if (mWorld.isLocked()) {
			if (!pendingDestroy.contains(body)) {
				pendingDestroy.add(body);
			}
			return;
		}
		if (mWorld.getBodyCount() > 0 && contains(body)) {
			mWorld.destroyBody(body);
		}
	}

	private boolean contains(Body body) {
		Array<Body> bodies = new Array<>();
		mWorld.getBodies(bodies);
		return bodies.contains(body, true);
	}

	private void destroyPending() {
		if (pendingDestroy.isEmpty()) {
			return;
		}
		Body[] bodies = pendingDestroy.toArray(new Body[0]);
		pendingDestroy.clear();
		for (Body body : bodies) {
			a(body);
		}
	}

	/** getBodies: a snapshot of the world's bodies. */
	public Iterator<Body> e() {
		List<Body> list = new ArrayList<>();
		if (!disposed) {
			Array<Body> bodies = new Array<>();
			mWorld.getBodies(bodies);
			for (Body body : bodies) {
				list.add(body);
			}
		}
		return list.iterator();
	}

	public void registerPhysicsConnector(PhysicsConnector connector) {
		connectors.add(connector);
	}

	/** registerPhysicsConnector. */
	public void a(PhysicsConnector connector) {
		registerPhysicsConnector(connector);
	}

	public void unregisterPhysicsConnector(PhysicsConnector connector) {
		connectors.remove(connector);
	}

	/** clearPhysicsConnectors. */
	public void c() {
		connectors.clear();
	}

	/** clearForces. */
	public void b() {
		if (!disposed) {
			mWorld.clearForces();
		}
	}

	/** dispose: frees the native world; later updates and calls do nothing. */
	public void d() {
		if (!disposed) {
			disposed = true;
			connectors.clear();
			pendingDestroy.clear();
			mWorld.dispose();
		}
	}

	public boolean isDisposed() {
		return disposed;
	}
}
