package chav.studio.adven.run.enemy;

import chav.studio.adven.run.actor.PlayerSprite;
import chav.studio.adven.run.scene.GameLevelScene;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * A boss that stands its ground and drops things on the player: once it wakes it calls attack()
 * every 3 seconds while it and the player live. It takes eight hits; the last one kills it.
 */
public abstract class DropBase extends BaseEnemy {
	protected final PlayerSprite player;
	protected final GameLevelScene level;

	public DropBase(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pSpriteGroup, PhysicsWorld pPhysicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera,
			PlayerSprite player, GameLevelScene level) {
		// Eight lives.
		super(pX, pY, pTextureRegion, pSpriteGroup, 8, pPhysicsWorld, bodyType, fixtureDef, camera);
		this.player = player;
		this.level = level;
	}

	@Override
	public void onActivate() {
		// the level clock stops for the fight, as with the other bosses
		level.levelDecided = true;
		// Repeats every 3 s; the first attack comes 3 s after waking. The timer keeps running
		// after a death, but then it does nothing.
		a(new org.andengine.b.b.b.b(3f, true, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				if (!dead && !player.dead) {
					attack();
				}
			}
		}));
	}

	public abstract void attack();

	@Override
	public void onHurt() {
		super.onHurt();
		// Hits after death are ignored, so die() is called once.
		if (!dead) {
			tickCountdown();
			// die() follows only the hit after which dead is set.
			if (dead) {
				die();
			}
		}
	}
}
