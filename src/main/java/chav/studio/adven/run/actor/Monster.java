package chav.studio.adven.run.actor;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

/**
 * A shot of the powered-up player: a body (the field body; its user data is the shot) that flies
 * at a steady 14 units a second along x, the way it was fired (direction -1 or 1), and falls and
 * bounces as its fixture lets it. It is spent by spend(), by hitting a wall or after 2 seconds.
 */
public class Monster extends org.andengine.c.e.a_2 {

	public Body body;
	private final float direction;
	private float age;

	public Monster(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, PhysicsWorld physicsWorld,
			FixtureDef fixtureDef, float direction) {
		super(pX, pY, textureRegion, vertexBufferObjectManager);
		this.direction = direction;
		// A shot fired to the left faces left.
		d(direction < 0);
		body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
		// GameLevelScene.onContact finds the shot through this user data when it meets an enemy.
		body.setUserData(this);
		body.setFixedRotation(true);
		// At 14 units a second the shot is checked continuously, so it does not pass through thin
		// walls between steps.
		body.setBullet(true);
		body.setLinearVelocity(direction * 14, 0);
		physicsWorld.a(new PhysicsConnector(this, body, true, false));
		// Four frames at 50 ms, a 0.2 s loop.
		a(new long[] {50, 50, 50, 50}, null);
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// A spent shot does nothing more; GameLevelScene.shoot takes it out once it finds it
		// inactive.
		if (!body.isActive()) {
			return;
		}
		age += pSecondsElapsed;
		// a wall stops it; time runs it out
		if (age > 2 || age > 0.1f && body.getLinearVelocity().x == 0) {
			spend();
		} else {
			// The x speed is set again every frame so that bounces and friction never slow it. y
			// is kept, so it still falls and bounces.
			body.setLinearVelocity(direction * 14, body.getLinearVelocity().y);
		}
	}

	/**
	 * The shot is spent: it disappears and its body leaves the world's contacts.
	 */
	public void spend() {
		body.setActive(false);
		b(false);
	}
}
