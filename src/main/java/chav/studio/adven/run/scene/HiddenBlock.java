/*
 * Invisible block revealed when the player meets it with non-negative vertical velocity and within
 * 16 units horizontally. Every frame, onUpdate tests the player's position, velocity and alignment
 * against the block. On the first hit only, it fills the level's block grid, changes the block's
 * display state and activates its physics body. The first TMX property of the block's object picks
 * the reward spawned above it. The first hidden block found also unlocks a Games achievement.
 */
package chav.studio.adven.run.scene;

import android.content.SharedPreferences;

import chav.studio.adven.run.actor.effect.CoinBody;
import chav.studio.adven.run.manager.GameState;

import com.azirlam.gumball.adventures.world.R;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.extension.physics.box2d.PhysicsWorld;

final class HiddenBlock extends chav.studio.adven.run.actor.Sprite {
	HiddenBlock(GameLevelScene levelScene, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, PhysicsWorld physicsWorld, FixtureDef fixtureDef, int col, int row, org.andengine.d.b.d tmxObject) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, physicsWorld, fixtureDef);
		this.levelScene = levelScene;
		this.col = col;
		this.row = row;
		this.tmxObject = tmxObject;
	}
	final GameLevelScene levelScene;
	final int col;
	final int row;
	final org.andengine.d.b.d tmxObject;
	/**
	 * Only ever set to true here, so each block grants its reward once.
	 */
	private boolean hit = false;
	@Override
	public final void onUpdate() {
		// All conditions must hold in one frame: a(camera) false, the scene's onGround set, not
		// yet hit, player.a(this) true, non-negative vertical velocity, the player's computed edge
		// smaller than A() - 32, centres within 16 units and the player alive.
		if (!this.a(levelScene.camera) && levelScene.onGround && !hit && levelScene.player.a(this) && levelScene.player.body.getLinearVelocity().y >= 0.0f 
				&& levelScene.player.A() - levelScene.player.D() / 2 
					+ levelScene.player.D() / 3 * levelScene.player.I() 
							< A() - 32.0f
				&&  Math.abs(levelScene.player.z() - this.z()) <= 16.0f && !levelScene.player.dead) {
			hit = true;
			// Clearing onGround also stops every other hidden block from triggering until the flag
			// is set again.
			levelScene.onGround = false;
			// update the ground
			if (!levelScene.hiddenBlocksRevealed) {
				// The block takes up a 2x2 cell area, so the grid needs col+1 and row+1 inside its
				// bounds.
				levelScene.blockGrid[col][row] = this;
				levelScene.blockGrid[col][row + 1] = this;
				levelScene.blockGrid[col + 1][row] = this;
				levelScene.blockGrid[col + 1][row + 1] = this;
				// Called only after all four cells point to this block, so the body update sees
				// the whole 2x2 area.
				levelScene.updateBlockBodies(this, true);
			}
			
			aF = false;
			aM = ac() - 1;
			b(true);
			org.andengine.d.b.i<org.andengine.d.b.g> properties = tmxObject.e;
			int ps = properties.size();
			// With no properties the block gives no reward, but it is still counted as found and
			// its body is still activated.
			if (ps != 0) {
				// Only the first property's name is compared. A name other than coin, star,
				// diamond, mush or baloon plays the bump sound and spawns nothing.
				if (properties.get(0).a.equals("coin")) {
					levelScene.coins++;
					levelScene.updateCoinsText();
					if (levelScene.gameContext.bumpSound != null) {
						levelScene.gameContext.bumpSound.e();
					}
					final BellListener listener = new BellListener(this);
					// The coin path adds one coin, refreshes the text, starts a BellListener after
					// 0.1 seconds and spawns a CoinBody. The CoinBody sits above the block at half
					// its D() plus 20 plus half the ribbon sprite's c(). The path then adds 50
					// points.
					a(new org.andengine.b.b.b.b(0.1f, listener));
					levelScene.c(new CoinBody(z(), A() + D() / 2 + 20 
							+ levelScene.gameContext.ribbonSprite.c() / 2, levelScene.gameContext.ribbonSprite, levelScene.bufferManager));
					levelScene.addScore(50);
				}
				else {
					if (levelScene.gameContext.bumpSound != null) {
						levelScene.gameContext.bumpSound.e();
					}
					// star
					if (properties.get(0).a.equals("star")) {
						
						if (levelScene.gameContext.pickupSound != null) {
							levelScene.gameContext.pickupSound.e();
						}
						org.andengine.d.a.a.d.a(0.f, 1f, 0f, false, (short)4, (short)129);
						StarPickup3 starPickup = new StarPickup3(this, 
								z(), A() + 11, 
								levelScene.gameContext.boneSprite, levelScene.bufferManager);
						levelScene.enemyLayer.c(starPickup);
					} else if  (properties.get(0).a.equals("diamond")) {
						// diamond 
						if (levelScene.gameContext.pickupSound != null) {
							levelScene.gameContext.pickupSound.e();
						}
						org.andengine.d.a.a.d.a(0.f, .6f, 0f, false, (short)4, (short)129);
						DiamondPickup3 diamond = new DiamondPickup3(this
								, z() + 1, A() + D()/2 + 20, 
								levelScene.gameContext.leafSprite, levelScene.bufferManager);
						levelScene.c(diamond);
					}
					// mushroom 
					else if (properties.get(0).a.equals("mush")) {
						if (levelScene.gameContext.mushroomSound != null) {
							levelScene.gameContext.mushroomSound.e();
						}
						// At powerLevel 0 the reward is the physics-driven MushroomPickup3; at any
						// other level a BalloonPickup appears instead.
						if (levelScene.player.powerLevel == 0) {
							MushroomPickup3 m = 
									new MushroomPickup3(this
											, z(), A() + 10, 
										levelScene.gameContext.doorSprite, levelScene.bufferManager
											, levelScene.physicsWorld, org.andengine.d.a.a.d.a(0.f, 0f, 0f, false,
													(short)4, (short)129));
							levelScene.enemyLayer.c(m);
						} else {
							BalloonPickup b = new BalloonPickup(this,
									z(), A() + 11,
									levelScene.gameContext.helpSprite, levelScene.bufferManager);
							levelScene.enemyLayer.c(b);
						}
					}
					// baloon 
					else if (properties.get(0).a.equals("baloon")) {
						final org.andengine.c.e.e balloon = new org.andengine.c.e.e(z(), 800, levelScene.gameContext.leftArrow, levelScene.bufferManager);
						
						balloon.J();
						if (levelScene.gameContext.balloonSound != null) {
							levelScene.gameContext.balloonSound.e();
						}
						
						// move the balloon towards the block
						float fromY = balloon.A();
						// The balloon is created at y 800 in line with the block, and the l
						// modifier runs over 2 seconds from there to 160 above the block's A(),
						// with a BalloonPath listener.
						float toY = A() + 160;
						balloon.a(new l(2.f, fromY, toY, new BalloonPath(this, balloon)));
						// pulse the balloon's scale
						org.andengine.c.a.h[] scaleShapeModifiers = new org.andengine.c.a.h[2];
						scaleShapeModifiers[0] = new o(1.0f, 0.95f, 1.05f);
						scaleShapeModifiers[1] = new o(1.0f, 1.05f, 0.95f);
						p seq = new p(scaleShapeModifiers);
						balloon.a(new org.andengine.c.a.i(seq));
						
						levelScene.c(balloon);
					}
					
				}
			}
			// Counted and activated on every hit, whatever the reward.
			levelScene.hiddenBlocksFound++;
			body.setActive(true);
			
			final SharedPreferences preferences = levelScene.levelPrefs;
			// The preference is written only after an unlock while connected. If the client was
			// disconnected at the first find, it stays false and the next hidden block tries
			// again.
			if (!preferences.getBoolean("hiddenFound", false)) {
				if (levelScene.gameContext.googleClient.isConnected()) {
					Games.Achievements.unlock(GameState.getInstance().googleClient, 
							GameState.getInstance().activity.getString(R.string.achievement_first_hidden_block_found));
					// update preference info
					preferences.edit().putBoolean("hiddenFound", true).commit();
				}
			}
			// Once hidden blocks are already revealed, the grid update is skipped and bump() runs
			// instead.
			if (levelScene.hiddenBlocksRevealed) {
				this.bump();
			}
			
		}
	}
}
