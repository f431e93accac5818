/*
 * Boss variant that does nothing in updateBehaviour and, when attack() runs with countdown above
 * 1, hands a five-entry pattern of 150s and a BossDropCallback to b().
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.PlayerSprite;
import chav.studio.adven.run.enemy.DropBase;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsWorld;

final class BossDropHandler extends DropBase{
	/**
	 * reversed is also read and written by DropBody objects through their callback's handler, so
	 * their mode switching changes this boss's field.
	 */
	boolean reversed = false;
	final GameLevelScene scene;

	/**
	 * gameLevelScene is kept as scene for the drop objects, while levelScene goes only to the
	 * superclass.
	 */
	BossDropHandler(GameLevelScene gameLevelScene, final float pX, final float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager, PhysicsWorld physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, PlayerSprite player, GameLevelScene levelScene) {
		super(pX, pY, region, vertexBufferManager, physicsWorld, bodyType, fixtureDef, camera, player, levelScene);

		scene = gameLevelScene;
	}

	@Override
	public final void updateBehaviour(){}

	@Override
	public final void attack(){
		// With countdown at 1 or below, attack() does nothing.
		if(countdown>1){
			final long pattern[] = {150,150,150,150,150};
			b(pattern, new BossDropCallback(this));
		}
	}

}
