// Stand-in for AndEngine's PhysicsFactory: fixture definitions and box, circle, polygon and line bodies (32 px a metre).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public final class PhysicsFactory {

	private static final float RATIO = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

	private PhysicsFactory() {
	}

	public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
		return createFixtureDef(density, elasticity, friction, false);
	}

	public static FixtureDef createFixtureDef(float density, float elasticity, float friction, boolean sensor) {
		FixtureDef def = new FixtureDef();
		def.density = density;
		def.restitution = elasticity;
		def.friction = friction;
		def.isSensor = sensor;
		return def;
	}

	public static FixtureDef createFixtureDef(float density, float elasticity, float friction, boolean sensor, short categoryBits, short maskBits, short groupIndex) {
		FixtureDef def = createFixtureDef(density, elasticity, friction, sensor);
		def.filter.categoryBits = categoryBits;
		def.filter.maskBits = maskBits;
		def.filter.groupIndex = groupIndex;
		return def;
	}

	/** The entity's centre in scene coordinates (pixels). */
	private static float[] sceneCenter(org.andengine.c.b_2 shape) {
		return shape.convertLocalToSceneCoordinates(shape.getWidth() * 0.5f, shape.getHeight() * 0.5f);
	}

	/** A box the entity's scaled size, at its centre and rotation. */
	public static Body createBoxBody(PhysicsWorld world, org.andengine.c.b_2 shape, BodyType type, FixtureDef fixtureDef) {
		org.andengine.c.a_2 entity = (org.andengine.c.a_2) shape;
		float[] c = sceneCenter(shape);
		return createBoxBody(world, c[0], c[1], entity.C(), entity.E(), entity.getRotation(), type, fixtureDef);
	}

	public static Body createBoxBody(PhysicsWorld world, float centerX, float centerY, float width, float height, BodyType type, FixtureDef fixtureDef) {
		return createBoxBody(world, centerX, centerY, width, height, 0f, type, fixtureDef);
	}

	public static Body createBoxBody(PhysicsWorld world, float centerX, float centerY, float width, float height, float rotation, BodyType type, FixtureDef fixtureDef) {
		Body body = world.createBody(bodyDef(type, centerX, centerY));
		PolygonShape box = new PolygonShape();
		box.setAsBox(width * 0.5f / RATIO, height * 0.5f / RATIO, new Vector2(0f, 0f), 0f);
		fixtureDef.shape = box;
		body.createFixture(fixtureDef);
		box.dispose();
		body.setTransform(body.getWorldCenter(), -MathUtils.degreesToRadians * rotation);
		return body;
	}

	/** A circle whose diameter is the entity's scaled width, at its centre. */
	public static Body createCircleBody(PhysicsWorld world, org.andengine.c.b_2 shape, BodyType type, FixtureDef fixtureDef) {
		org.andengine.c.a_2 entity = (org.andengine.c.a_2) shape;
		float[] c = sceneCenter(shape);
		return createCircleBody(world, c[0], c[1], entity.C() * 0.5f, entity.getRotation(), type, fixtureDef);
	}

	public static Body createCircleBody(PhysicsWorld world, float centerX, float centerY, float radius, BodyType type, FixtureDef fixtureDef) {
		return createCircleBody(world, centerX, centerY, radius, 0f, type, fixtureDef);
	}

	public static Body createCircleBody(PhysicsWorld world, float centerX, float centerY, float radius, float rotation, BodyType type, FixtureDef fixtureDef) {
		Body body = world.createBody(bodyDef(type, centerX, centerY));
		CircleShape circle = new CircleShape();
		circle.setRadius(radius / RATIO);
		fixtureDef.shape = circle;
		body.createFixture(fixtureDef);
		circle.dispose();
		body.setTransform(body.getWorldCenter(), -MathUtils.degreesToRadians * rotation);
		return body;
	}

	/** A polygon at the entity's centre; the vertices are in metres, relative to that centre. */
	public static Body createPolygonBody(PhysicsWorld world, org.andengine.c.b_2 shape, Vector2[] vertices, BodyType type, FixtureDef fixtureDef) {
		float[] c = sceneCenter(shape);
		Body body = world.createBody(bodyDef(type, c[0], c[1]));
		PolygonShape polygon = new PolygonShape();
		polygon.set(vertices);
		fixtureDef.shape = polygon;
		body.createFixture(fixtureDef);
		polygon.dispose();
		return body;
	}

	/** A static edge from (x1, y1) to (x2, y2), in pixels. */
	public static Body createLineBody(PhysicsWorld world, float x1, float y1, float x2, float y2, FixtureDef fixtureDef) {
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
