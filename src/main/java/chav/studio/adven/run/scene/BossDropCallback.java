/*
 * Callbacks of a boss drop handler: only c() acts, and each call adds one projectile beside the
 * handler and sets the handler's tile index to 0.
 */
package chav.studio.adven.run.scene;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class BossDropCallback implements org.andengine.c.e.a_2.a_3{
	final BossDropHandler handler;

	BossDropCallback(BossDropHandler bossDropHandler) {
		handler = bossDropHandler;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void b() {

	}

	@Override
	public final void a(int pIndex) {
	}

	@Override
	public final void c() {
		// The sound plays only when the level has started and the handler's check on the
		// camera is false.
		if(!handler.a(handler.scene.camera) && handler.scene.levelStarted && handler.scene.gameContext.crushSound!=null) handler.scene.gameContext.crushSound.e();

		// x is the handler's centre minus half its width and a quarter of cardSprite.b(), at the
		// handler's height; projectileFixtureDef's category 64 makes GameLevelScene hurt the
		// player on contact.
		final DropBody dspawn = new DropBody(this,handler.z() - handler.B()/2 - handler.scene.gameContext.cardSprite.b()/4, handler.A(), handler.scene.gameContext.cardSprite, handler.scene.bufferManager, handler.scene.physicsWorld, BodyDef.BodyType.KinematicBody, GameLevelScene.projectileFixtureDef, handler.scene.camera);
		dspawn.g(0.7f);
		handler.scene.c(dspawn);
		handler.d(0);
	}
}
