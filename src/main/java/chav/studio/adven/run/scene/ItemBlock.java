/*
 * A block that reacts when the player strikes it from below. Each onUpdate runs the hit test, then
 * reads the tmx object's properties: index 1 names the content (coin, star, diamond, mush,
 * baloon). A single property means a plain block, which a powered player breaks and an unpowered
 * one only bumps. Spawned pickups and timer callbacks keep a reference to this block and reach the
 * scene, score and sounds through its scene field.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.BlockSprite;
import chav.studio.adven.run.actor.effect.CoinBody;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.extension.physics.box2d.PhysicsWorld;

final class ItemBlock extends BlockSprite {
    final GameLevelScene scene;
    final org.andengine.d.b.d tmxObject;
    final int column;
    final int row;
    /**
     * Once this is true the hit test cannot pass again, so the block is spent for good.
     */
    private boolean usedUp = false;
    /**
     * BlockDelayCallback clears this. While it is true, each coin hit pays without spending the
     * block.
     */
    boolean active = true;
    /**
     * Limits the final-coin branch, taken once active is false, to a single coin.
     */
    private boolean coinGiven = false;
    /**
     * Field initializers run after the super constructor returns, so this captures A() at
     * construction. The hit test needs A() to be back at this value.
     */
    private float startY = A();

    ItemBlock(GameLevelScene level, float x, float y,
              org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo, PhysicsWorld world,
              FixtureDef fixture, org.andengine.d.b.d tmxObject,
              int col, int rowIndex) {
        super(x, y, texture, vbo, world, fixture);
        scene = level;
        this.tmxObject = tmxObject;
        column = col;
        row = rowIndex;
    }

    @Override
    public void onUpdate() {
        // The player must overlap the block, have velocity y >= 0, an A() below the block's, and a
        // z() within half of B() of the block's. With a block z() of 200 and B() of 32, the
        // player's z() must be strictly between 184 and 216.
        if (!a(scene.camera)
                && scene.onGround
                && (scene.player.powerLevel > 0 && !usedUp && A() == startY
                        || scene.player.powerLevel == 0 && !usedUp && A() == startY)
                && scene.player.a(this)
                && scene.player.body.getLinearVelocity().y >= 0.0f
                && scene.player.A() < A()
                && Math.abs(scene.player.z() - z()) < B() / 2.0f
                && !scene.player.dead) {
            org.andengine.d.b.i<org.andengine.d.b.g> props = tmxObject.e;
            // Clearing this scene-wide flag makes the test fail for every other ItemBlock until
            // onGround is set true again, so each setting allows one hit.
            scene.onGround = false;
            // A powered player breaks a plain block below, so the block is marked spent here
            // first.
            if (scene.player.powerLevel > 0 && props.size() == 1) {
                usedUp = true;
            }
            if (props.size() > 1) {
                if (props.get(1).a.equals("coin")) {
                    if (active) {
                        if (scene.gameContext.bumpSound != null) {
                            scene.gameContext.bumpSound.e();
                        }
                        scene.coins++;
                        scene.updateCoinsText();
                        // CoinSoundCallback plays coinSound from a handler built with 0.1F, after
                        // the bumpSound above has played.
                        a(new org.andengine.b.b.b.b(0.1F, new CoinSoundCallback(this)));
                        // The coin's second coordinate is A() + D()/2 + 20 + ribbonSprite.c()/2.
                        // For example, 300 + 16 + 20 + 8 = 344.
                        scene.c(new CoinBody(z(),
                                A() + D() / 2.0f + 20.0f + scene.gameContext.ribbonSprite.c() / 2.0f,
                                scene.gameContext.ribbonSprite, scene.bufferManager));
                        scene.addScore(50);
                    } else {
                        // This equals gridIndex * 3 + 1, the same value the non-coin branch
                        // assigns; a gridIndex of 2 gives 7.
                        blockState = (gridIndex + 1) * 3 - 2;
                        usedUp = true;
                        if (!coinGiven) {
                            scene.coins++;
                            scene.updateCoinsText();
                            if (scene.gameContext.bumpSound != null) {
                                scene.gameContext.bumpSound.e();
                            }
                            a(new org.andengine.b.b.b.b(0.1F, new CoinSoundCallback2(this)));
                            scene.c(new CoinBody(z(),
                                    A() + D() / 2.0f + 20.0f + scene.gameContext.ribbonSprite.c() / 2.0f,
                                    scene.gameContext.ribbonSprite, scene.bufferManager));
                            scene.addScore(50);
                            coinGiven = true;
                        }
                    }
                } else {
                    if (scene.gameContext.bumpSound != null) {
                        scene.gameContext.bumpSound.e();
                    }
                    if (props.get(1).a.equals("star")) {
                        if (scene.gameContext.pickupSound != null) {
                            scene.gameContext.pickupSound.e();
                        }
                        org.andengine.d.a.a.d.a(0.0f, 1.0f, 0.0f, false, (short) 4, (short) 129);
                        // Unlike the diamond, the star goes into enemyLayer, offset by 1 and 11
                        // from the block's z() and A().
                        scene.enemyLayer.c(new StarPickup(this,
                                z() + 1.0f,
                                A() + 11.0f,
                                scene.gameContext.boneSprite,
                                scene.bufferManager));
                    } else if (props.get(1).a.equals("diamond")) {
                        if (scene.gameContext.pickupSound != null) {
                            scene.gameContext.pickupSound.e();
                        }
                        org.andengine.d.a.a.d.a(0.0f, 0.6f, 0.0f, false, (short) 4, (short) 129);
                        scene.c(new DiamondPickup(this,
                                z() + 1.0f,
                                A() + D() / 2.0f + 20.0f,
                                scene.gameContext.leafSprite,
                                scene.bufferManager));
                    } else if (props.get(1).a.equals("mush")) {
                        if (scene.gameContext.mushroomSound != null) {
                            scene.gameContext.mushroomSound.e();
                        }
                        // An unpowered player gets MushroomPickup, which has a physics body and
                        // sets power state 1. A powered player gets MushroomPickupBig, which can
                        // raise the state to 2.
                        if (scene.player.powerLevel == 0) {
                            scene.enemyLayer.c(new MushroomPickup(this,
                                    z(),
                                    A() + 10.0f,
                                    scene.gameContext.doorSprite,
                                    scene.bufferManager,
                                    scene.physicsWorld,
                                    org.andengine.d.a.a.d.a(0.0f, 0.0f, 0.0f, false, (short) 4, (short) 129)));
                        } else {
                            scene.enemyLayer.c(new MushroomPickupBig(this,
                                    z(),
                                    A() + 11.0f,
                                    scene.gameContext.helpSprite,
                                    scene.bufferManager));
                        }
                    } else if (props.get(1).a.equals("baloon")) {
                        org.andengine.c.e.e balloon = new org.andengine.c.e.e(
                                z(),
                                800.0f,
                                scene.gameContext.leftArrow,
                                scene.bufferManager);
                        balloon.J();
                        if (scene.gameContext.balloonSound != null) {
                            scene.gameContext.balloonSound.e();
                        }
                        // The l modifier runs from the balloon's own A() to the block's A() + 160
                        // and carries BalloonSpawn, which registers BalloonRise on the balloon.
                        balloon.a(new l(2.0f, balloon.A(),
                                A() + 160.0f, new BalloonSpawn(this, balloon)));
                        p appear = new p(new org.andengine.c.a.h[]{new o(1.0f, 0.95f, 1.05f), new o(1.0f, 1.05f, 0.95f)});
                        balloon.a(new org.andengine.c.a.i(appear));
                        scene.c(balloon);
                    }
                }
            }
            // Coin blocks call setBumped(false) and schedule BlockDelayCallback with 3.0f to clear
            // active. Any other content spends the block and sets blockState.
            if (props.size() > 1) {
                if (props.get(1).a.equals("coin")) {
                    setBumped(false);
                    a(new org.andengine.b.b.b.b(3.0f, new BlockDelayCallback(this)));
                } else {
                    usedUp = true;
                    setBumped(false);
                    blockState = gridIndex * 3 + 1;
                }
            } else if (scene.player.powerLevel > 0) {
                scene.blocksDestroyed++;
                scene.addScore(10);
                setBumped(true);
                if (scene.gameContext.breakSound != null) {
                    scene.gameContext.breakSound.e();
                }
                scene.spawnBlockDebris(z(), A(), gridIndex);
                scene.updateBlockBodies(this, false);
                // The check column > 1 keeps column - 2 a valid index. When that grid cell is
                // null, a static 64 by 32 body tagged enemy_obstacle is placed at A() + B()/2 +
                // 16.
                if (column > 1 && scene.blockGrid[column - 2][row] == null) {
                    org.andengine.d.a.a.d.a(scene.physicsWorld,
                            z(),
                            A() + B() / 2.0f + 16.0f,
                            64.0f, 32.0f,
                            BodyDef.BodyType.StaticBody,
                            GameLevelScene.obstacleFixture).setUserData("enemy_obstacle");
                }
            } else {
                // An unpowered player on a plain block only bumps it. usedUp stays false, so the
                // block can be hit again.
                if (scene.gameContext.bumpSound != null) {
                    scene.gameContext.bumpSound.e();
                }
                setBumped(false);
            }
        }
    }
}
