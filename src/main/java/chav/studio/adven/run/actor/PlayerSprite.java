/*
 * Player actor built on a Box2D body. The constructor creates the body polygon, a foot sensor and
 * a separate limit-line body, and registers a PhysicsConnector. Its per-update hook adds extra
 * fall speed, switches damping, sets running velocity and moves the camera and limit line while
 * running right. Other methods change power level by rebuilding the fixture and playing state
 * modifiers, pick frame-duration arrays, jump, and run respawn and star-power sequences that swap
 * the game's music. Shared flags such as busy, animating, frozen and respawning link these
 * sequences. powerLevel 2 selects frame values offset by 11, for example 20 instead of 9.
 */
package chav.studio.adven.run.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import chav.studio.adven.run.manager.GameState;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.b.b;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

public abstract class PlayerSprite extends org.andengine.c.e.a_2 {
	/**
	 * Set to true at the end of LevelEnterListener's sequence.
	 */
	public boolean frozenPhysics = false;
	/**
	 * Track that was current when startStarPower began; it is put back whichever way star power
	 * ends.
	 */
	org.andengine.a.b.a_2 savedMusic;
	/**
	 * Track saved by respawnAt and RespawnListener before they switch music; LevelEnterListener
	 * and SubLevelExitCallback put it back.
	 */
	org.andengine.a.b.a_2 previousMusic;
	// movement state
	public boolean running = false;
	private boolean facingRight = true;
	private boolean boosted = false;
	private boolean fullJumpEnabled = false;
	public boolean animating = false;
	public int footContacts = 0;
	/**
	 * Incremented by each jump and reset to 0 by onGroundContact.
	 */
	public long frameCounter = 0;
	/**
	 * Set to 2 at the end of the constructor; the running path, stopMoving and jump all do nothing
	 * while it is 0 or less.
	 */
	public int jumpsLeft = 0;
	// state machine flags
	public boolean busy = false;
	public boolean starPowered = false;
	public boolean inputLocked = false;
	public boolean idleOnStop = false;
	public boolean dead = false;
	// movement physics
	private int groundSpeed = 5;
	private int airSpeed = 8;
	/**
	 * Default 11. When not swimming it is the running speed, and it picks walk arrays (11) or run
	 * arrays (any other value) in updateAnimation. playStateAnim sets it to 0 while its modifier
	 * runs, which stops horizontal running speed on land until the saved value returns.
	 */
	public int frameState = 11;
	/**
	 * At 0 or less the sprite gets the 0.69 values and a body whose top is at its centre; above 0
	 * it gets scaleX and a taller body. At 2 it also gets the big frame arrays and the frame
	 * values offset by 11.
	 */
	public int powerLevel = 0;
	public boolean invincible = false;
	private float crouchScaleX = 0.69f;
	private float crouchScaleY = 0.69f;
	private float scaleX = 0.9f;
	public boolean swimming = false;
	public boolean hurt = false;
	public boolean respawning = false;
	// animation recovery
	private boolean idleQueued = false;
	float gravityScale = 1.0f;
	// animation frame timings
	long walkFrameTime = 60;
	/**
	 * Frame-duration arrays passed to a(long[], null). The small ones have 9 entries and the big
	 * ones 20; the leading entries are 0 and the rest hold the walk, run or sprint time.
	 */
	long[] smallWalkFrames = new long[] { 0, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime };
	long[] bigWalkFrames = new long[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime };
	long runFrameTime = 30;
	long[] smallRunFrames = new long[] { 0, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime };
	long[] bigRunFrames = new long[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime };
	long sprintFrameTime = 100;
	long[] smallSprintFrames = new long[] { 0, sprintFrameTime, sprintFrameTime, sprintFrameTime, sprintFrameTime, sprintFrameTime, sprintFrameTime, sprintFrameTime, sprintFrameTime };
	long[] bigSprintFrames = new long[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, sprintFrameTime, sprintFrameTime, sprintFrameTime, sprintFrameTime, sprintFrameTime, sprintFrameTime, sprintFrameTime, sprintFrameTime };
	public boolean runDisabled = false;
	public int jumpSpeed = 20;
	public int fallSpeed = 17;
	int fullJumpSpeed = 40;
	public float startOffset = 0;
	public boolean jumpConsumed = false;
	public boolean facingLeft = false;
	/**
	 * Velocity captured when a state modifier freezes the body; only its y part is restored
	 * afterwards.
	 */
	private Vector2 savedVelocity = new Vector2();
	public boolean frozen = false;
	// physics references
	public PhysicsWorld physicsWorld;
	/**
	 * Filter bits used by rebuildFixture; the constructor's fixture takes its filter from
	 * bodyFixtureDef instead.
	 */
	private short collisionMask;
	private short collisionCategory;
	public b hitArea;
	public org.andengine.b.a.a_2 camera;
	/**
	 * The current main polygon fixture; rebuildFixture destroys and replaces it and leaves the
	 * foot sensor in place.
	 */
	Fixture bodyFixture;
	public Body body;
	/**
	 * Separate body whose x is kept at camera.b() / 32 by syncLimitLine and by the running path.
	 */
	private Body limitLine;
	public PhysicsConnector physicsConnector;

	/**
	 * The fixture defs are used as given: footFixtureDef.shape is overwritten here, so the
	 * caller's object changes.
	 */
	public PlayerSprite(final float pX, final float pY, final org.andengine.opengl.d.e pTextureRegion, final org.andengine.b.a.a_2 pCamera, final PhysicsWorld pPhysicsWorld, final FixtureDef bodyFixtureDef, final FixtureDef limitFixtureDef, final FixtureDef footFixtureDef, final int powerState) {
		super(pX, pY, GameState.getInstance().badgeSprite, pTextureRegion);
		physicsWorld = pPhysicsWorld;
		collisionMask = 1995;
		collisionCategory = 2;
		powerLevel = powerState;
		J();
		if (powerState > 0) {
			g(scaleX);
		} else {
			e(crouchScaleX);
			f(crouchScaleY);
		}
		// hitArea is a child sprite centred in the player, half of B() wide and 0.7 of D() tall,
		// with h(0f) applied.
		hitArea = new b(B() / 2, D() / 2 - 10, B() * 0.5f, D() * 0.7f, pTextureRegion);
		hitArea.h(0f);
		c(hitArea);
		camera = pCamera;
		// Above powerLevel 0, footCircleOffset is 0.56, otherwise 0. With B() and D() both 64,
		// halfWidth is 1.2 and halfHeight 0.9. The box then spans x ±0.408 and y from -0.882 up to
		// 0.504 when powered, or up to 0 when not.
		float centerPosition = powerLevel > 0 ? 0 : 1;
		final float footCircleOffset = centerPosition != 0 ? 0 : 0.56f;
		float halfWidth = B() * 0.6f / 32;
		float halfHeight = D() * 0.45f / 32;
		float bodyTopEdgeY = footCircleOffset * halfHeight + 0;
		float bodyBottomEdgeY = -halfHeight * 4.9f / 5;
		float bodyLeftEdgeX = -halfWidth * 1.7f / 5;
		float bodyRightEdgeX = halfWidth * 1.7f / 5;
		final Vector2[] bodyEdgeVertices = new Vector2[] { new Vector2(bodyRightEdgeX, bodyBottomEdgeY), new Vector2(bodyRightEdgeX, bodyTopEdgeY), new Vector2(bodyLeftEdgeX, bodyTopEdgeY), new Vector2(bodyLeftEdgeX, bodyBottomEdgeY) };
		final Body tempBody = org.andengine.d.a.a.d.a(pPhysicsWorld, this, bodyEdgeVertices, BodyDef.BodyType.DynamicBody, bodyFixtureDef);
		bodyFixture = tempBody.getFixtureList().get(0);
		body = tempBody;
		body.setUserData("player");
		body.setFixedRotation(true);
		body.getFixtureList().get(0).setUserData("playerBody");
		body.setBullet(true);
		PolygonShape footSensorShape = new PolygonShape();
		// setAsBox takes half-extents, so the sensor is 1.212 by 0.625 physics units, centred 1.36
		// below the body origin; the shape is disposed once createFixture has copied it.
		footSensorShape.setAsBox(0.606f, 0.3125f, new Vector2(0.0f, -1.36f), 0.0f);
		footFixtureDef.shape = footSensorShape;
		body.createFixture(footFixtureDef).setUserData("foot");
		footSensorShape.dispose();
		limitLine = org.andengine.d.a.a.d.a(pPhysicsWorld, 0.0f, 0.0f, 0.0f, 2000f, limitFixtureDef);
		limitLine.setUserData("line");
		// The a_ override runs on every physics update, after the base class's own a_.
		physicsConnector = new PhysicsConnector(this, body, true, false) {
			@Override
			public void a_(float pSecondsElapsed) {
				super.a_(pSecondsElapsed);
				camera.a_(0.1f);
				// onFellOff runs on every update while A() stays at or below -D()/2 and neither
				// respawning nor dead is set.
				if (!respawning && !dead && PlayerSprite.this.A() <= 0 - PlayerSprite.this.D() / 2) {
					// Hook for subclasses: the player fell below the screen
					onFellOff();
				}
				// While y velocity is negative, damping is removed and, unless swimming, 1.5 more
				// downward speed is added per update, so falls speed up beyond gravity. Otherwise
				// damping is 3, except while a state modifier has animating set.
				if (body.getLinearVelocity().y < 0 && body.isActive() && body.getType() == BodyDef.BodyType.DynamicBody) {
					body.setLinearDamping(0.0f);
					if (!swimming) {
						body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y - 1.5f);
					}
				} else {
					if (!animating) {
						body.setLinearDamping(3f);
					}
				}
				// While swimming, speed is groundSpeed 5 with a foot contact and airSpeed 8
				// without. On land it is frameState: 11 by default, 0 during playStateAnim.
				// boosted adds 4, so 11 becomes 15, negated when facing left; the y speed is kept.
				if (running && jumpsLeft > 0) {
					int boostAmount = boosted ? 4 : 0;
					if (body.isActive() && body.getType() == BodyDef.BodyType.DynamicBody) {
						if (!facingRight) {
							if (swimming) {
								if (footContacts > 0) {
									body.setLinearVelocity(new Vector2(-(boostAmount + groundSpeed), body.getLinearVelocity().y));
								} else {
									body.setLinearVelocity(new Vector2(-(boostAmount + airSpeed), body.getLinearVelocity().y));
								}
							} else {
								body.setLinearVelocity(new Vector2(-(boostAmount + frameState), body.getLinearVelocity().y));
							}
							PlayerSprite.this.d(true);
						} else {
							if (swimming) {
								if (footContacts > 0) {
									body.setLinearVelocity(new Vector2(boostAmount + groundSpeed, body.getLinearVelocity().y));
								} else {
									body.setLinearVelocity(new Vector2(boostAmount + airSpeed, body.getLinearVelocity().y));
								}
							} else {
								body.setLinearVelocity(new Vector2(boostAmount + frameState, body.getLinearVelocity().y));
							}
							// The camera is moved only when running right, only past x 600, and
							// only with a value z() - 600 above camera.b() and z() below
							// camera.c() - 600. For example, z() 1000 with camera.b() 350 calls
							// camera.a(400, ...), after which the limit line follows camera.b().
							if (PlayerSprite.this.z() > 600f && camera.b() < PlayerSprite.this.z() - 600f && PlayerSprite.this.z() < camera.c() - 600f) {
								camera.a(PlayerSprite.this.z() - 600f, camera.c(), camera.d());
								limitLine.setTransform(new Vector2(camera.b() / 32, limitLine.getWorldCenter().y), 0f);
							}
							PlayerSprite.this.d(false);
						}
					}
				}
			}
		};
		pPhysicsWorld.a(physicsConnector);
		pCamera.p = this;
		jumpsLeft = 2;
	}

	/**
	 * Moves only the x of the limit line, to camera.b() / 32; its y stays where it is.
	 */
	public final void syncLimitLine() {
		limitLine.setTransform(new Vector2(camera.b() / 32, limitLine.getWorldCenter().y), 0f);
	}

	/**
	 * True while the player's feet, the body's bottom edge (below a small player's scaled sprite),
	 * rest on the sprite's top edge within its width.
	 */
	public final boolean isStandingOn(org.andengine.c.e.e sprite) {
		// Horizontally the centres must be closer than half the summed C() values; vertically, the
		// point D() * 0.441 below A() must lie within 8 of sprite.A() + sprite.E() / 2.
		return Math.abs(z() - sprite.z()) < (C() + sprite.C()) / 2 && Math.abs(A() - D() * 0.45f * 4.9f / 5 - sprite.A() - sprite.E() / 2) < 8;
	}

	public final int getStateIndex() {
		// Returns 1 only for the default 11; any other value gives 2, including the 0 set during a
		// state modifier.
		return frameState == 11 ? 1 : 2;
	}

	public final void refreshAnimation() {
		// A 0 left by a running state modifier is kept, so that modifier can still restore its
		// saved value; any other value returns to 11.
		if (frameState != 0) {
			frameState = 11;
		}
		if (aF) {
			updateAnimation();
		}
	}

	public final void setPowerState(int newState) {
		if (GameState.getInstance().powerUpSound != null) {
			GameState.getInstance().powerUpSound.e();
		}
		// Only 1 and 2 change anything beyond the sound. 1 rebuilds the taller fixture through
		// playStateAnim(0). 2 runs the aM toggling, which reads powerLevel before it is set here,
		// so going from 1 to 2 gives 5 toggles.
		if (newState == 1) {
			rebuildFixture(false);
			powerLevel = 1;
		} else if (newState == 2) {
			playStateAnim(2);
			powerLevel = 2;
		}
	}

	/** Moves the player up from the given entity, then places it at the target position. */
	public final void respawnAt(final org.andengine.c.e.e targetEntity, final float targetX, final float targetY, final float pY0) {
		endStarPower();
		busy = true;
		if (GameState.getInstance().balloonSound != null) {
			GameState.getInstance().balloonSound.e();
		}
		hurt = true;
		respawning = true;
		body.setType(BodyDef.BodyType.KinematicBody);
		stopMoving();
		float placeX;
		float placeY;
		// Offsets depend on power level: 29 and 37 at powerLevel 0 or less, 31 and 16 otherwise.
		// Body and sprite (through c and b) get the same place.
		if (powerLevel <= 0) {
			placeX = targetEntity.z() - 29f;
			placeY = targetEntity.A() - D() / 2 + 37f;
		} else {
			placeX = targetEntity.z() - 31f;
			placeY = targetEntity.A() - D() / 2 + 16f;
		}
		body.setTransform(placeX / 32, placeY / 32, 0f);
		c(placeY);
		b(placeX);
		d(false);
		// fallDistance is 900 minus the gap between the target's A() and the player's A(); this
		// value and A() are given to the modifier l.
		float fallDistance = 900f - (targetEntity.A() - A());
		a(new org.andengine.c.a.l(2.0f, A(), fallDistance, new org.andengine.c.a.h.a_2() {
			@Override
			public void a(Object task) {
				playRunAnim();
			}
			@Override
			public void a(org.andengine.g.g.g entity, Object task) {
				body.setTransform(PlayerSprite.this.z() / 32, PlayerSprite.this.A() / 32, 0f);
				GameState.getInstance().inventory.disableControls();
				PlayerSprite.this.a(new org.andengine.b.b.b.b(0.3f, new org.andengine.b.b.b.a_2() {
					@Override
					public void a(org.andengine.b.b.b.b timerState) {
						// The current track is kept in previousMusic, where LevelEnterListener or
						// SubLevelExitCallback restore it, and soundEffectA takes its place.
						previousMusic = GameState.getInstance().inventory.music;
						if (GameState.getInstance().inventory.music != null) {
							GameState.getInstance().inventory.music.f();
						}
						GameState.getInstance().inventory.music = GameState.getInstance().soundEffectA;
						if (GameState.getInstance().inventory.music != null) {
							GameState.getInstance().inventory.music.k();
						}
						if (!dead && GameState.getInstance().inventory.music != null) {
							GameState.getInstance().inventory.music.e();
						}
						GameState.getInstance().inventory.cloudLayer.b(true);
						// The body goes to targetX at a height of 500 pixels (15.625 physics
						// units) and turns dynamic again; targetY and pY0 only set the camera.
						PlayerSprite.this.body.setTransform(targetX / 32, 500f / 32, 0f);
						PlayerSprite.this.body.setType(BodyDef.BodyType.DynamicBody);
						new StringBuilder().append(targetY).append("  ").append(pY0);
						PlayerSprite.this.camera.a(targetY + 64f, pY0, PlayerSprite.this.camera.d());
						hurt = false;
						respawning = false;
						busy = false;
					}
				}));
			}
		}));
	}

	/**
	 * Replaces only the main fixture with the constructor's box, now filtered by collisionCategory
	 * and collisionMask, with friction 1 and restitution 0. small puts the top edge at the body
	 * centre and plays playStateAnim(1); otherwise the top is 0.56 × halfHeight and
	 * playStateAnim(0) runs.
	 */
	private void rebuildFixture(final boolean small) {
		body.destroyFixture(bodyFixture);
		float centerPosition;
		if (small) {
			playStateAnim(1);
			centerPosition = 0.0f;
		} else {
			centerPosition = 0.56f;
			playStateAnim(0);
		}
		float halfWidth = B() * 0.6f / 32;
		float halfHeight = D() * 0.45f / 32;
		float bodyTopEdgeY = centerPosition * halfHeight + 0;
		float bodyBottomEdgeY = -halfHeight * 4.9f / 5;
		float bodyLeftEdgeX = -halfWidth * 1.7f / 5;
		float bodyRightEdgeX = halfWidth * 1.7f / 5;
		final Vector2[] bodyEdgeVertices = new Vector2[] { new Vector2(bodyRightEdgeX, bodyBottomEdgeY), new Vector2(bodyRightEdgeX, bodyTopEdgeY), new Vector2(bodyLeftEdgeX, bodyTopEdgeY), new Vector2(bodyLeftEdgeX, bodyBottomEdgeY) };
		PolygonShape shapeDef = new PolygonShape();
		shapeDef.set(bodyEdgeVertices);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shapeDef;
		fixtureDef.filter.categoryBits = collisionCategory;
		fixtureDef.filter.maskBits = collisionMask;
		fixtureDef.isSensor = false;
		fixtureDef.friction = 1f;
		fixtureDef.restitution = 0f;
		bodyFixture = body.createFixture(fixtureDef);
		bodyFixture.setUserData("playerBody");
		shapeDef.dispose();
	}

	/**
	 * 0 and 1 repeat a pair of o modifiers 3 times, in opposite orders, and 2 repeats a 0.1
	 * modifier that toggles aM by 11. The one exception is 1 while swimming with no foot contact,
	 * which plays no modifier. Each listener sets frameState to 0 and passes aM to d(); when aM is
	 * 9 or 20 it freezes the body as kinematic with zero velocity instead. On the other callback
	 * it restores only the saved y velocity and the old frameState.
	 */
	private void playStateAnim(final int isBig) {
		animating = true;
		busy = true;
		if (isBig == 0) {
			a(new org.andengine.c.a.i(
			new p(new o(scaleX, crouchScaleX, scaleX, crouchScaleY), new o(crouchScaleX, scaleX, crouchScaleY, scaleX)), 3, new org.andengine.c.a.h.a_2() {
			// savedFrame is taken when the listener is created, before frameState is set to 0.
			int savedFrame = frameState;
			@Override
			public void a(Object task) {
				frameState = 0;
				new StringBuilder().append(body.getLinearVelocity().y);
				if (aM != 9 && aM != 20) {
					d(aM);
				} else {
					frozen = true;
					savedVelocity = new Vector2(body.getLinearVelocity());
					body.setType(BodyDef.BodyType.KinematicBody);
					body.setLinearVelocity(0.0f, 0.0f);
				}
			}
			@Override
			public void a(org.andengine.g.g.g entity, Object task) {
				if (frozen) {
					body.setLinearVelocity(0.0f, savedVelocity.y);
					body.setType(BodyDef.BodyType.DynamicBody);
					frozen = false;
				}
				frameState = savedFrame;
				animating = false;
				// updateAnimation runs here only for a running player whose aM is neither 9 nor
				// 20.
				if (aM != 9 && aM != 20 && running) {
					updateAnimation();
				}
			}
		}));
		} else if (isBig == 1) {
			// With no modifier here, e and f get the 0.69 values at once, and idleQueued makes
			// updateAnimation restart the swim frames even when aF is set.
			if (swimming && footContacts <= 0) {
				e(crouchScaleX);
				f(crouchScaleY);
				idleQueued = true;
				updateAnimation();
				animating = false;
			} else {
				a(new org.andengine.c.a.i(new p(new o(crouchScaleX, scaleX, crouchScaleY, scaleX), new o(scaleX, crouchScaleX, scaleX, crouchScaleY)), 3, new org.andengine.c.a.h.a_2() {
					int savedFrame = frameState;
					@Override
					public void a(Object pAttachedData) {
						frameState = 0;
						// aM % 11 maps the powerLevel 2 values back, for example 20 to 9 and 11 to
						// 0.
						aM = aM % 11;
						new StringBuilder().append(body.getLinearVelocity().y);
						if (aM != 9 && aM != 20) {
							d(aM);
						} else {
							frozen = true;
							savedVelocity = new Vector2(body.getLinearVelocity());
							body.setType(BodyDef.BodyType.KinematicBody);
							body.setLinearVelocity(0f, 0f);
						}
					}
					@Override
					public void a(org.andengine.g.g.g task, Object objF) {
						if (frozen) {
							body.setLinearVelocity(0f, savedVelocity.y);
							body.setType(BodyDef.BodyType.DynamicBody);
							frozen = false;
						}
						frameState = savedFrame;
						animating = false;
						if (aM != 9 && aM != 20 && running) {
							updateAnimation();
						}
					}
				}));
			}
		} else if (isBig == 2) {
			// Each 0.1 step adds 11 modulo 22, so 0 and 11 swap and 9 and 20 swap. An even count
			// of 4 ends where it began, while 5 ends in the other range, for example 0 becomes 11.
			final int transformFrames = powerLevel == 2 ? 4 : 5;
			a(new org.andengine.c.a.i(new org.andengine.c.a.c(0.1f, new org.andengine.c.a.h.a_2() {
			@Override
			public void a(Object task) {
				aM = (aM + 11) % 22;
			}
			@Override
			public void a(org.andengine.g.g.g task, Object objF) {
			}
		}), transformFrames, new org.andengine.c.a.h.a_2() {
		int savedFrame = frameState;
		@Override
		public void a(Object task) {
			frameState = 0;
			new StringBuilder().append(body.getLinearVelocity().y);
			if (aM != 9 && aM != 20) {
				d(aM);
			} else {
				frozen = true;
				savedVelocity = new Vector2(body.getLinearVelocity());
				body.setType(BodyDef.BodyType.KinematicBody);
				body.setLinearVelocity(0.0f, 0.0f);
			}
		}
		@Override
		public void a(org.andengine.g.g.g entity, Object task) {
			if (frozen) {
				body.setLinearVelocity(0.0f, savedVelocity.y);
				body.setType(BodyDef.BodyType.DynamicBody);
				frozen = false;
			}
			frameState = savedFrame;
			animating = false;
			if (aM != 9 && aM != 20 && running) {
				updateAnimation();
			}
		}
	}));
		}
		// busy is cleared through b(1.0f, ...) on its own, separately from whichever modifier was
		// started above.
		a(new org.andengine.b.b.b.b(1.0f, new org.andengine.b.b.b.a_2() {
		@Override
		public void a(org.andengine.b.b.b.b task) {
			busy = false;
		}
	}));
	}

	public final void startMoving(final boolean pFacingRight) {
		facingRight = pFacingRight;
		running = true;
	}

	/**
	 * Does nothing while jumpsLeft is 0 or less. Otherwise only the x velocity is zeroed, and
	 * d(11) or d(0) runs only when idleOnStop is set.
	 */
	public final void stopMoving() {
		if (jumpsLeft > 0) {
			running = false;
			if (idleOnStop) {
				if (powerLevel == 2) {
					d(11);
				} else {
					d(0);
				}
			}
			body.setLinearVelocity(new Vector2(0.0f, body.getLinearVelocity().y));
		}
	}

	public final void updateAnimation() {
		// The grounded branch needs a foot contact, jumpsLeft above 0 and no state modifier. It
		// uses the big arrays at powerLevel 2, sprint arrays when swimming, run arrays when
		// frameState isn't 11 and runDisabled is false, and walk arrays otherwise.
		if (footContacts > 0 && jumpsLeft > 0 && !animating) {
			if (powerLevel == 2) {
				if (swimming) {
					a(bigSprintFrames, null);
				} else {
					if (frameState != 11 && !runDisabled) {
						a(bigRunFrames, null);
					} else {
						a(bigWalkFrames, null);
					}
				}
			} else {
				if (swimming) {
					a(smallSprintFrames, null);
				} else {
					if (frameState != 11 && !runDisabled) {
						a(smallRunFrames, null);
					} else {
						a(smallWalkFrames, null);
					}
				}
			}
		} else {
			// In the air only swimming changes anything: four 120 durations over frames 28 to 31
			// at powerLevel 2, or 24 to 27 otherwise. They restart only when aF is false or
			// idleQueued is set.
			if (swimming) {
				if (powerLevel == 2) {
					long[] swimAnimationArray = new long[] { 120L, 120L, 120L, 120L };
					if (!aF || idleQueued) {
						a(swimAnimationArray, 28, 31, false);
						idleQueued = false;
					}
				} else {
					long[] swimAnimationArray = new long[] { 120L, 120L, 120L, 120L };
					if (!aF || idleQueued) {
						a(swimAnimationArray, 24, 27, false);
						idleQueued = false;
					}
				}
			}
		}
	}

	public final void startJumpAnim() {
		// Here the swim frames are passed true and start only when aF is false; on land aM becomes
		// 20 or 9, and only for a dynamic body.
		if (swimming) {
			if (powerLevel == 2) {
				long[] swimAnimationArray = new long[] { 120L, 120L, 120L, 120L };
				if (!aF) {
					a(swimAnimationArray, 28, 31, true);
				}
			} else {
				long[] swimAnimationArray = new long[] { 120L, 120L, 120L, 120L };
				if (!aF) {
					a(swimAnimationArray, 24, 27, true);
				}
			}
		} else {
			if (body.getType() == BodyDef.BodyType.DynamicBody) {
				if (powerLevel == 2) {
					aM = 20;
				} else {
					aM = 9;
				}
			}
		}
	}

	public final void jump() {
		// Refused during star power. With fullJumpEnabled, jumpSpeed is overwritten with 40 and
		// keeps that value for later jumps. Only the y velocity is replaced, while x is kept.
		if (jumpsLeft > 0 && !starPowered) {
			frameCounter += 1;
			jumpConsumed = false;
			if (fullJumpEnabled) {
				jumpSpeed = fullJumpSpeed;
			}
			body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, jumpSpeed));
			if (powerLevel == 2) {
				d(20);
			} else {
				d(9);
			}
		}
	}

	public final void playStompAnim() {
		new StringBuilder("foot ").append(footContacts);
		// Without a foot contact aM is left as it is.
		if (footContacts > 0) {
			if (powerLevel == 2) {
				aM = 33;
			} else {
				aM = 32;
			}
		}
	}

	public final void onGroundContact() {
		// footContacts is set rather than counted, so a single leave event after several contacts
		// already reads as no contact.
		footContacts = 1;
		frameCounter = 0;
	}

	public final void onGroundLeave() {
		footContacts = 0;
		if (footContacts < 0) {
			footContacts = 0;
		}
	}

	public final void resetAnimState() {
		// Uses the same pair of values as stopMoving and AnimationStateCallback: 11 for powerLevel
		// 2, 0 otherwise.
		if (powerLevel == 2) {
			aM = 11;
		} else {
			aM = 0;
		}
	}

	public final void playRunAnim() {
		// A body that isn't dynamic keeps its aM; when swimming the choice is left to
		// startJumpAnim.
		if (!swimming) {
			if (body.getType() == BodyDef.BodyType.DynamicBody) {
				if (powerLevel == 2) {
					aM = 20;
				} else {
					aM = 9;
				}
			}
		} else {
			if (body.getType() == BodyDef.BodyType.DynamicBody) {
				startJumpAnim();
			}
		}
	}

	/** Returns 0 if already small, 1 if shrunk from big. */
	public final int shrink() {
		// powerLevel is set to 0 before rebuildFixture(true), which builds the short body and
		// plays playStateAnim(1).
		if (powerLevel <= 0) {
			return 0;
		} else {
			if (GameState.getInstance().powerDownSound != null) {
				GameState.getInstance().powerDownSound.e();
			}
			powerLevel = 0;
			rebuildFixture(true);
			return 1;
		}
	}

	public final void playHitFlash() {
		busy = true;
		// busy stays set until the two-argument callback of this modifier, built with a count of
		// 8.
		a(new org.andengine.c.a.i(
		new p(new org.andengine.c.a.a_2(0.1f, 1f, 0f), new org.andengine.c.a.a_2(0.1f, 0f, 1f)), 8, new org.andengine.c.a.h.a_2() {
			@Override
			public void a(Object pAttachedData) {
			}
			@Override
			public void a(org.andengine.g.g.g task, Object objF) {
				busy = false;
			}
		}));
	}

	/**
	 * Swaps in the star music and flickers through 50 colour cycles; the saved music resumes
	 * only if the star power was not cancelled first.
	 */
	public final void startStarPower() {
		// The previous track is stopped with f() and kept in savedMusic. soundEffectD gets k()
		// here and e() only in the modifier's one-argument callback.
		savedMusic = GameState.getInstance().inventory.music;
		if (GameState.getInstance().inventory.music != null) {
			GameState.getInstance().inventory.music.f();
		}
		GameState.getInstance().inventory.music = GameState.getInstance().soundEffectD;
		if (GameState.getInstance().inventory.music != null) {
			GameState.getInstance().soundEffectD.k();
		}
		busy = true;
		starPowered = true;
		a(new org.andengine.c.a.i(
		new p(new org.andengine.c.a.b(L(), org.andengine.g.a.c.a_2.h), new org.andengine.c.a.b(org.andengine.g.a.c.a_2.h, L())), 50, new org.andengine.c.a.h.a_2() {
			@Override
			public void a(Object task) {
				if (GameState.getInstance().soundEffectD != null) {
					GameState.getInstance().soundEffectD.e();
				}
			}
			@Override
			public void a(org.andengine.g.g.g task, Object objF) {
				// starPowered is already false here when endStarPower ran first, so the music is
				// not restored twice. Otherwise the saved track gets k() after 0.6, and g() only
				// if the level isn't finished and the player is alive.
				if (starPowered) {
					starPowered = false;
					busy = false;
					GameState.getInstance().inventory.music = savedMusic;
					PlayerSprite.this.a(new org.andengine.b.b.b.b(0.6f, new org.andengine.b.b.b.a_2() {
						@Override
						public void a(org.andengine.b.b.b.b task) {
							if (GameState.getInstance().inventory.music != null) {
								GameState.getInstance().inventory.music.k();
							}
							if (!GameState.getInstance().inventory.levelFinished && !dead && GameState.getInstance().inventory.music != null) {
								GameState.getInstance().inventory.music.g();
							}
						}
					}));
				}
			}
		}));
	}

	/**
	 * Cancels an active star power and restores the saved music at once.
	 */
	public final void endStarPower() {
		// Does nothing unless star power is active. Unlike the normal end, it calls k() at once
		// and never g(); respawnAt calls it first.
		if (starPowered) {
			if (GameState.getInstance().soundEffectD != null) {
				GameState.getInstance().soundEffectD.f();
			}
			starPowered = false;
			busy = false;
			GameState.getInstance().inventory.music = savedMusic;
			if (GameState.getInstance().inventory.music != null) {
				GameState.getInstance().inventory.music.k();
			}
		}
	}

	/**
	 * Called when the player falls below the bottom of the screen.
	 */
	public abstract void onFellOff();
}
