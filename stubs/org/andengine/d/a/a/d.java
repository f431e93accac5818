// Stand-in for AndEngine's PhysicsFactory (obfuscated name org.andengine.d.a.a.d): fixture definitions and box, circle, polygon and line bodies (32 px a metre).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public final class d {

	private static final float RATIO = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

	/** createFixtureDef(density, elasticity, friction, sensor, categoryBits, maskBits). */
	public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short categoryBits, short maskBits) {
		FixtureDef def = new FixtureDef();
		def.density = density;
		def.restitution = elasticity;
		def.friction = friction;
		def.isSensor = sensor;
		def.filter.categoryBits = categoryBits;
		def.filter.maskBits = maskBits;
		return def;
	}

	/** The entity's centre in scene coordinates (pixels). */
	private static float[] sceneCenter(org.andengine.c.b_2 shape) {
		return shape.convertLocalToSceneCoordinates(shape.getWidth() * 0.5f, shape.getHeight() * 0.5f);
	}

	/** createBoxBody from the entity: a box its scaled size, at its centre and rotation. */
	public static Body a(PhysicsWorld world, org.andengine.c.b_2 shape, BodyType type, FixtureDef fixtureDef) {
		org.andengine.c.a_2 entity = (org.andengine.c.a_2) shape;
		float[] c = sceneCenter(shape);
		Body body = a(world, c[0], c[1], entity.C(), entity.E(), type, fixtureDef);
		body.setTransform(body.getWorldCenter(), -MathUtils.degreesToRadians * entity.getRotation());
		return body;
	}

	/** createBoxBody(centerX, centerY, width, height). */
	public static Body a(PhysicsWorld world, float centerX, float centerY, float width, float height, BodyType type, FixtureDef fixtureDef) {
		Body body = world.createBody(bodyDef(type, centerX, centerY));
		PolygonShape box = new PolygonShape();
		box.setAsBox(width * 0.5f / RATIO, height * 0.5f / RATIO, new Vector2(0f, 0f), 0f);
		fixtureDef.shape = box;
		body.createFixture(fixtureDef);
		box.dispose();
		return body;
	}

	/** createCircleBody(centerX, centerY, radius). */
	public static Body a(PhysicsWorld world, float centerX, float centerY, float radius, BodyType type, FixtureDef fixtureDef) {
		Body body = world.createBody(bodyDef(type, centerX, centerY));
		CircleShape circle = new CircleShape();
		circle.setRadius(radius / RATIO);
		fixtureDef.shape = circle;
		body.createFixture(fixtureDef);
		circle.dispose();
		return body;
	}

	/** createPolygonBody: a polygon at the entity's centre; the vertices are in metres, relative to that centre. */
	public static Body a(PhysicsWorld world, org.andengine.c.b_2 shape, Vector2[] vertices, BodyType type, FixtureDef fixtureDef) {
		float[] c = sceneCenter(shape);
		Body body = world.createBody(bodyDef(type, c[0], c[1]));
		PolygonShape polygon = new PolygonShape();
		polygon.set(vertices);
		fixtureDef.shape = polygon;
		body.createFixture(fixtureDef);
		polygon.dispose();
		return body;
	}

	/** createLineBody: a static edge from (x1, y1) to (x2, y2), in pixels. */
	public static Body a(PhysicsWorld world, float x1, float y1, float x2, float y2, FixtureDef fixtureDef) {
		BodyDef def = new BodyDef();
		def.type = BodyType.StaticBody;
		Body body = world.createBody(def);
		EdgeShape edge = new EdgeShape();
		edge.set(x1 / RATIO, y1 / RATIO, x2 / RATIO, y2 / RATIO);
		fixtureDef.shape = edge;
		body.createFixture(fixtureDef);
		edge.dispose();
		return body;
	}

	private static BodyDef bodyDef(BodyType type, float centerX, float centerY) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.x = centerX / RATIO;
		def.position.y = centerY / RATIO;
		return def;
	}
}
