// Stand-in for AndEngine's PhysicsFactory (obfuscated name org.andengine.d.a.a.d); delegates to the real-named PhysicsFactory.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public final class d {

	private d() {
	}

	/** createFixtureDef(density, elasticity, friction, sensor, categoryBits, maskBits). */
	public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short categoryBits, short maskBits) {
		return PhysicsFactory.createFixtureDef(density, elasticity, friction, sensor, categoryBits, maskBits, (short) 0);
	}

	/** createBoxBody from the entity. */
	public static Body a(PhysicsWorld world, org.andengine.c.b_2 shape, BodyType type, FixtureDef fixtureDef) {
		return PhysicsFactory.createBoxBody(world, shape, type, fixtureDef);
	}

	/** createBoxBody(centerX, centerY, width, height). */
	public static Body a(PhysicsWorld world, float centerX, float centerY, float width, float height, BodyType type, FixtureDef fixtureDef) {
		return PhysicsFactory.createBoxBody(world, centerX, centerY, width, height, type, fixtureDef);
	}

	/** createCircleBody(centerX, centerY, radius). */
	public static Body a(PhysicsWorld world, float centerX, float centerY, float radius, BodyType type, FixtureDef fixtureDef) {
		return PhysicsFactory.createCircleBody(world, centerX, centerY, radius, type, fixtureDef);
	}

	/** createPolygonBody. */
	public static Body a(PhysicsWorld world, org.andengine.c.b_2 shape, Vector2[] vertices, BodyType type, FixtureDef fixtureDef) {
		return PhysicsFactory.createPolygonBody(world, shape, vertices, type, fixtureDef);
	}

	/** createLineBody. */
	public static Body a(PhysicsWorld world, float x1, float y1, float x2, float y2, FixtureDef fixtureDef) {
		return PhysicsFactory.createLineBody(world, x1, y1, x2, y2, fixtureDef);
	}
}
