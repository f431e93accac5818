package chav.studio.adven.run.actor.pickup;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

/**
 * A mushroom on a dynamic body: the sprite follows the body, which slides along the ground at 3
 * units a second and turns back when a wall stops it. Every frame runs onPlayerTouch() until the
 * mushroom is hidden.
 */
public abstract class MushroomBody extends org.andengine.c.e.e {

	public Body body;
	/**
	 * Units a second; the sign is the direction, so it starts off to the right.
	 */
	private float speed = 3;

	public MushroomBody(float pX, float pY, org.andengine.opengl.c.c.b textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, PhysicsWorld physicsWorld,
			FixtureDef fixtureDef) {
		super(pX, pY, textureRegion, vertexBufferObjectManager);
		body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
		body.setFixedRotation(true);
		body.setLinearVelocity(speed, 0);
		physicsWorld.a(new PhysicsConnector(this, body, true, false));
	}

	@Override
	protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// A hidden mushroom's body is inactive, so there is nothing to steer.
		if (!isVisible()) {
			return;
		}
		// A zero x speed means a wall stopped it: it turns back at the same speed.
		if (body.getLinearVelocity().x == 0) {
			speed = -speed;
		}
		// Set every frame to keep its pace; y is kept, so it still falls off edges.
		body.setLinearVelocity(speed, body.getLinearVelocity().y);
		onPlayerTouch();
	}

	public abstract void onPlayerTouch();

	/** Takes the mushroom off the screen and out of the world. */
	public void hide() {
		b(false);
		// The inactive body stops colliding, so nothing bumps into a taken mushroom.
		body.setActive(false);
	}
}
