/*
 * Shot spawned by BossCallback that runs the same mode resolution and bullet checks as the boss.
 * It reads and writes the boss's moving flag through callback.handler, so its mode changes feed
 * into the boss's next resolveMode call, and the boss's changes feed into its own. Bullets that
 * hit it are spent after onHurt.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.enemy.BossBody;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.b_2;
import org.andengine.extension.physics.box2d.PhysicsWorld;

final class BossSpawnBody extends BossBody{
	final BossCallback callback;

	BossSpawnBody(BossCallback callback, final float pX, final float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo, PhysicsWorld physicsWorld, BodyDef.BodyType pKinematicBody, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, region, vbo, physicsWorld, pKinematicBody, fixtureDef, camera);

		this.callback = callback;
	}

	@Override
	public final void updateBehaviour(){
		// The mode is resolved with this body passed in, but the result is stored in the boss's
		// flag, not in a field of this object.
		final int mode = GameLevelScene.resolveMode(callback.handler.scene,callback.handler.scene.player, this, callback.handler.moving, true);

		switch(mode){
			case MoveMode.MODE_RUNAWAY: callback.handler.moving = false; break;
			case MoveMode.MODE_FORWARD: callback.handler.moving = true; break;
			case MoveMode.MODE_REVERSE: callback.handler.moving = true; break;
		}

		for(int i=0;i<callback.handler.scene.bulletPool.size();i++){
			if(!dead && callback.handler.scene.bulletPool.get(i).body.isActive() &&a((b_2) callback.handler.scene.bulletPool.get(i))){
				lives = (int) (callback.handler.scene.player.z() -z());
				onHurt();
				callback.handler.scene.bulletPool.get(i).spend();
			}
		}
	}
}
