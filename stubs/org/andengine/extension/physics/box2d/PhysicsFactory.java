// Stand-in for AndEngine's PhysicsFactory under its real name: the polygon body the code asks for by this name; the work is in org.andengine.d.a.a.d.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public final class PhysicsFactory {

	public static Body createPolygonBody(PhysicsWorld world, org.andengine.c.b_2 shape, Vector2[] vertices, BodyType type, FixtureDef fixtureDef) {
		return org.andengine.d.a.a.d.a(world, shape, vertices, type, fixtureDef);
	}
}
