package chav.studio.adven.run.actor;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

/**
 * A platform tied to a body of the given type, tagged "ground"; the sprite follows the body. It
 * shows the tile given (the last one if the sheet is shorter). Every frame runs onUpdate().
 */
public abstract class BodySprite extends org.andengine.c.e.a_2 {

	public Body body;
	private final PhysicsWorld physicsWorld;
	private final BodyDef.BodyType bodyType;
	private final FixtureDef fixtureDef;

	public BodySprite(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, PhysicsWorld physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, int tileIndex,
			PlayerSprite player, float speed, int index) {
		super(pX, pY, textureRegion, vertexBufferObjectManager);
		this.physicsWorld = physicsWorld;
		this.bodyType = bodyType;
		this.fixtureDef = fixtureDef;
		// Clamped to the last tile: a tileIndex of 5 against ac() of 3 gives 2.
		aM = Math.min(tileIndex, ac() - 1);
		createBody();
	}

	/**
	 * Builds the body and ties the sprite to it, once; later calls keep the body there is.
	 */
	public void createBody() {
		if (body != null) {
			return;
		}
		body = org.andengine.d.a.a.d.a(physicsWorld, this, bodyType, fixtureDef);
		body.setUserData("ground");
		// Position only: the sprite moves with the body but does not turn with it.
		physicsWorld.a(new PhysicsConnector(this, body, true, false));
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		onUpdate();
	}

	public abstract void onUpdate();
}
