/*
 * Object tied to a BossDropCallback whose handler is a BossDropHandler. Each updateBehaviour
 * resolves a mode against the player and stores it in that handler's reversed flag, so DropBody
 * objects sharing a handler all overwrite one flag. It then checks the scene's bullet pool; while
 * not dead, each hit sets lives to -1, calls onHurt and spends the bullet.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.enemy.BossBody;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.b_2;
import org.andengine.extension.physics.box2d.PhysicsWorld;

final class DropBody extends BossBody{
	final BossDropCallback callback;

	DropBody(BossDropCallback callback, final float pX, final float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo, PhysicsWorld physicsWorld, BodyDef.BodyType pKinematicBody, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, region, vbo, physicsWorld, pKinematicBody, fixtureDef, camera);
		this.callback = callback;
	}

	@Override
	public final void updateBehaviour(){
		final int mode = GameLevelScene.resolveMode(callback.handler.scene, callback.handler.scene.player, this, callback.handler.reversed, true);

		switch(mode){
			// Runaway clears reversed, forward and reverse set it, and other modes leave it
			// unchanged.
			case MoveMode.MODE_RUNAWAY: callback.handler.reversed = false; break;
			case MoveMode.MODE_FORWARD: callback.handler.reversed = true; break;
			case MoveMode.MODE_REVERSE: callback.handler.reversed = true; break;
		}

		for(int i=0;i<callback.handler.scene.bulletPool.size();i++){
			if(!dead && callback.handler.scene.bulletPool.get(i).body.isActive() &&a((b_2) callback.handler.scene.bulletPool.get(i))){
				lives = -1;
				onHurt();
				callback.handler.scene.bulletPool.get(i).spend();
			}
		}
	}
}
