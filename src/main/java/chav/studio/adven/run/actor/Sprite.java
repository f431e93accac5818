package chav.studio.adven.run.actor;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * A block the player can stand on and strike from below. Like Breakable, it carries a static body
 * tagged "ground"; the sprite is not tied to the body, so a bump only moves the picture. Every
 * frame runs onUpdate().
 */
public abstract class Sprite extends org.andengine.c.e.a_2 {

	public Body body;

	public Sprite(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, PhysicsWorld physicsWorld,
			FixtureDef fixtureDef) {
		super(pX, pY, textureRegion, vertexBufferObjectManager);
		// Static: the block never moves in the world, whatever happens to its picture.
		body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
		body.setUserData("ground");
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		onUpdate();
	}

	public abstract void onUpdate();

	/**
	 * Bumps the block after a hit from below: 16 px up and back in 0.2 s, ending exactly where it
	 * started.
	 */
	public void bump() {
		// The bump starts from the height at the moment of the call: from y 300 it goes to 316 and
		// back to 300.
		final float y = A();
		a(new org.andengine.c.a.p(new org.andengine.c.a.l(0.1f, y, y + 16),
				new org.andengine.c.a.l(0.1f, y + 16, y)));
	}
}
