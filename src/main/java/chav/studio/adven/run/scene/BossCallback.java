/*
 * Listener handed over by BossKillHandler.attack: a() plays the catch sound, a(int) fires a
 * BossSpawnBody with the shot sound when it reports index 6, and c() gives the boss a two-entry
 * pattern.
 */
package chav.studio.adven.run.scene;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class BossCallback implements org.andengine.c.e.a_2.a_3{
	final BossKillHandler handler;

	BossCallback(BossKillHandler bossKillHandler2) {
		handler = bossKillHandler2;
	}

	@Override
	public final void a() {
		if(handler.scene.gameContext.boss7CatchSound!=null) handler.scene.gameContext.boss7CatchSound.e();
	}

	@Override
	public final void b() {

	}

	//The projectile is spawned on the sixth frame of the attack animation
	@Override
	public final void a(int pIndex) {
		if(pIndex == 6){
			if(handler.scene.gameContext.boss7ShotSound!=null) handler.scene.gameContext.boss7ShotSound.e();

			// The shot starts at the boss's z() minus half its B() and its A() minus 40, and keeps
			// this callback so it can reach the boss and its scene.
			final BossSpawnBody bsb = new BossSpawnBody(this,handler.z() - handler.B()/2f, handler.A() - 40, handler.scene.gameContext.panelSprite, handler.scene.bufferManager, handler.scene.physicsWorld, BodyDef.BodyType.KinematicBody, GameLevelScene.projectileFixtureDef, handler.scene.camera);
			handler.scene.c(bsb);
		}
	}

	@Override
	public final void c() {
		final long[] pattern = {160,160};
		// Passing null means no listener follows this second pattern.
		handler.a(pattern, null);
	}

}
