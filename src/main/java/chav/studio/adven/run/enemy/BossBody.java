package chav.studio.adven.run.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * A boss's projectile: a box body the sprite follows, sent off at 6 units a second towards the
 * way it faces (left unless flipped). One hit finishes it: knocked away when lives says from
 * which side, otherwise it dies where it is.
 */
public abstract class BossBody extends BaseEnemy {

	public BossBody(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pSpriteGroup, PhysicsWorld pPhysicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		// One life.
		super(pX, pY, pTextureRegion, pSpriteGroup, 1, pPhysicsWorld, bodyType, fixtureDef, camera);
		maxSpeed = 6;
	}

	@Override
	public void onActivate() {
		// maxSpeed is set in the constructor, so it leaves at 6.
		body.setLinearVelocity(X() ? maxSpeed : -maxSpeed, 0);
	}

	@Override
	public void onHurt() {
		super.onHurt();
		tickCountdown();
		// The contact code sets lives to -1 or 1 before calling onHurt. While it is still non-zero
		// after the count-down, it gives the side of the knock.
		if (lives != 0) {
			knockBack(lives);
		} else {
			die();
		}
	}
}
