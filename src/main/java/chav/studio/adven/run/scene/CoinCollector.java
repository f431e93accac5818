/*
 * Item block sprite that, while the scene's onGround flag allows it, waits for the player to hit
 * it from below and then acts on the first property of its map object. "coin" adds a coin, a
 * CoinBody and score; "star", "diamond" and "mush" spawn pickups; "baloon" launches a balloon
 * sprite. An unknown value plays only the bump sound, and an empty property list gives nothing.
 * Each hit ends with bump(), and isDone keeps the block from firing again.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.Sprite;
import chav.studio.adven.run.actor.effect.CoinBody;
import chav.studio.adven.run.actor.pickup.MushroomBody;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.extension.physics.box2d.PhysicsWorld;

//Item block, releases the item named in its map object when hit from below
final class CoinCollector extends Sprite
{
	final GameLevelScene scene;
	final org.andengine.d.b.d objectData;

	/**
	 * isDone is only ever set here, never cleared, so each block reacts at most once.
	 */
	private boolean isDone = false;

	CoinCollector(GameLevelScene levelScene, float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVBO, PhysicsWorld pP, FixtureDef pff, org.andengine.d.b.d pOD)
	{
		super(pX,pY,pTiledTextureRegion, pVBO, pP, pff);
		scene = levelScene;
		objectData = pOD;

	}

	@Override
	public final void onUpdate()
	{
		// Blocks are checked only while the scene allows a hit; clearing onGround below stops a
		// second block from firing in the same bump.
		if(!a(scene.camera) && scene.onGround) {
			//The player has to be below the block, moving upwards and roughly centered under it
			if ((!isDone) && scene.player.a(this) && scene.player.body.getLinearVelocity().y >= 0
					&& scene.player.A() < A()
					&& Math.abs(scene.player.z() - z()) < B() / 2.0f
					&& !scene.player.dead) {

				isDone = true;
				scene.onGround = false;

				// Only the first property is read; any later entries in the list are ignored.
				final org.andengine.d.b.i<org.andengine.d.b.g> properties = objectData.e;

				// An empty list gives no sound, item or score, but still reaches bump() below.
				if (properties.size() == 0) {
				} else if (properties.get(0).a.equals("coin")) {
					scene.coins++;

					scene.updateCoinsText();

					// The coin branch plays only the bump sound; the other branches play it too
					// and add their own sound.
					if(scene.gameContext.bumpSound!=null) scene.gameContext.bumpSound.e();

					// After 0.1 seconds the timer calls CoinSoundCallback3 with this block.
					final org.andengine.b.b.b.b coinRiseHandler = new org.andengine.b.b.b.b(0.1f, new CoinSoundCallback3(this));
					a(coinRiseHandler);

					// The CoinBody starts at this block's z(), and at its A() plus half its D(),
					// plus 20, plus half of ribbonSprite.c(); e.g. A()=100, D()=32 and c()=16 give
					// 144.
					final CoinBody coinSprite2 = new CoinBody(z(), A() + D() / 2f + 20f + scene.gameContext.ribbonSprite.c()/2f, scene.gameContext.ribbonSprite, scene.bufferManager);
					scene.c(coinSprite2);

					scene.addScore(50);
				} else {
					if(scene.gameContext.bumpSound!=null) scene.gameContext.bumpSound.e();

					if(properties.get(0).a.equals("star")) {
						final org.andengine.opengl.c.c.c starR = scene.gameContext.boneSprite;

						if(scene.gameContext.pickupSound!=null) scene.gameContext.pickupSound.e();

						org.andengine.d.a.a.d.a(0.0f, 1.0f, 0.0f, false, (short)4, (short)129);
						final StarPickup2 starPickupSprite = new StarPickup2(this, z() +1, A() + 11, starR, scene.bufferManager);
						scene.enemyLayer.c(starPickupSprite);
					}else if(properties.get(0).a.equals("diamond")) {
						final org.andengine.opengl.c.c.c diamondR = scene.gameContext.leafSprite;

						if(scene.gameContext.pickupSound!=null) scene.gameContext.pickupSound.e();

						org.andengine.d.a.a.d.a(0.0f, 0.6f, 0.0f, false, (short)4, (short)129);
						final DiamondPickup2 dimPickupSprite = new DiamondPickup2(this, z() + 1f, A() + D() / 2f + 20f, diamondR, scene.bufferManager);
						scene.c(dimPickupSprite);
					}else if(properties.get(0).a.equals("mush")) {
						if(scene.gameContext.mushroomSound!=null) scene.gameContext.mushroomSound.e();

						// A player at power level 0 gets a MushroomPickup2 with its own fixture,
						// added to the scene along with a call to P(); any other level gets a
						// MushroomPickupBig2 on the enemy layer.
						if (scene.player.powerLevel == 0) {
							final org.andengine.opengl.c.c.b mR = scene.gameContext.doorSprite;
							final MushroomBody mushPickupSprite = new MushroomPickup2(this, z(), A() + 10, mR, scene.bufferManager, scene.physicsWorld, org.andengine.d.a.a.d.a(0, 0.0f, 0, false, (short)4, (short)129));
							mushPickupSprite.b(0);
							scene.c(mushPickupSprite);
							scene.P();
						} else {
							final org.andengine.opengl.c.c.c cR = scene.gameContext.helpSprite;
							final MushroomPickupBig2 mushPickupSprite = new MushroomPickupBig2(this, z(), A() + 11f, cR, scene.bufferManager);
							scene.enemyLayer.c(mushPickupSprite);
						}
					}else if(properties.get(0).a.equals("baloon")) {
						final org.andengine.opengl.c.c.b bR = scene.gameContext.leftArrow;
						// The balloon is created at this block's z() and at 800, not at the block
						// itself.
						final org.andengine.c.e.e balloonSprite = new org.andengine.c.e.e(z(), 800, bR, scene.bufferManager);
						balloonSprite.J();
						if (scene.gameContext.balloonSound!=null) scene.gameContext.balloonSound.e();

						// The path gets a BalloonSpawn2 listener holding this block and the
						// balloon.
						final l path = new l(2,balloonSprite.A(),A()+ 160, new BalloonSpawn2(this, balloonSprite));
						balloonSprite.a(path);
						final org.andengine.c.a.h scaleModifier1 = new o(1, 0.95f, 1.05f);
						final org.andengine.c.a.h scaleModifier2 = new o(1, 1.05f, 0.95f);
						final p se = new p(scaleModifier1, scaleModifier2);
						final org.andengine.c.a.i scaleModifier = new org.andengine.c.a.i(se);

						// The balloon receives both the path and the scaleModifier before it is
						// attached to the scene.
						balloonSprite.a(scaleModifier);

						scene.c(balloonSprite);
					}
				}

				// bump() runs for every qualifying hit, whatever the property.
				bump();

			}
		}

	}

}
