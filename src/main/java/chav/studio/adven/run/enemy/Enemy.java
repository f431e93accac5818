/*
 * Base class for boss enemies whose attackType (1 to 8 are handled) picks the sprite scale, the
 * collision hull, the attack script and the death animation. The constructor builds a static,
 * inactive polygon body. The first onActivate swaps the music to musicTrackC and, 0.8 s later,
 * runs AttackScript, which sets the hit countdown, starts the looping animation and velocity, and
 * registers the timers, updaters and path modifiers for that type. Those helpers share the enemy's
 * direction, dashing and animationDurations fields and the sounds held in the GameState singleton.
 * onHurt blinks the enemy while the countdown stays above zero; otherwise it stops every handler
 * and plays a one-shot animation whose listener calls the subclass's onDeath.
 */
package chav.studio.adven.run.enemy;

import chav.studio.adven.run.actor.PlayerSprite;
import chav.studio.adven.run.level.SaveSlot;
import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.scene.GameLevelScene;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

import java.util.Random;

/**
 * Subclasses supply onDeath and attack. In this class, attack is called only by the type 7 and
 * type 8 timers.
 */
public abstract class Enemy extends BaseEnemy {
	/**
	 * Read for its x position when a dash picks a direction, and for its dead flag, which makes
	 * the timers and path listeners skip their work.
	 */
	private PlayerSprite player;
	/**
	 * Its levelDecided flag is set both when the fight starts in onActivate and when the enemy
	 * dies in onHurt.
	 */
	private GameLevelScene level;
    /**
     * Selects the scale, the hull shape, the branch AttackScript takes and the death frames; it is
     * never changed after construction.
     */
    private int attackType;
    /**
     * Frame durations for the one-shot death animation, filled in by onHurt only once the
     * countdown has run out.
     */
    private long frameDurations[];
    private boolean introPending;
    /**
     * Set on the first onActivate, so later activations only re-enable the body.
     */
    private boolean fightStarted;


    Random random2 = new Random();

    /**
     * Looping frame durations chosen by AttackScript; ChaseUpdater and IdleUpdater reuse them to
     * restart the animation once the body is back at rest.
     */
    long animationDurations[];
    /**
     * Either 1 or -1, set by the dashes from the side the player is on, and multiplied into both
     * dash velocities; it starts at 1.
     */
    int direction = 1;
    /**
     * True from a dash's start until its launch 0.5 s later, so the updaters don't restart the
     * walk animation during the pause.
     */
    boolean dashing = false;

    public Enemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
            org.andengine.opengl.d.e pSpriteVertexBufferObject, PhysicsWorld physicsWorld, BodyDef.BodyType bodyType,
            FixtureDef fd, org.andengine.b.a.a_2 scene, int attackType, PlayerSprite player, GameLevelScene level) {
        super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, 5, physicsWorld, bodyType, fd, scene);
        this.level = level;
        this.player = player;
        this.attackType = attackType;
        this.introPending = true;
        this.v();
        // Types 2 and 4 are drawn 1.2 times larger and types 7 and 8 at 0.8; every other type
        // keeps a scale of 1.
        if (attackType == 2 || attackType == 4) {
            this.setScale(1.2f);
        } else if (attackType == 7 || attackType == 8) {
            this.setScale(0.8f);
        }
        // Half extents in physics units at 32 pixels each. Top sits at 3/5 of the half height and
        // bottom at -4.4/5, so the hull reaches further below the centre than above it. For a 128
        // by 96 sprite, halfW is 2.0 and halfH is 1.5, giving a top of 0.9, a bottom of -1.32, a
        // left of -1.2 and a right of 1.2.
        float halfW = 0.5f * this.getWidth() / 32.0f;
        float halfH = 0.5f * this.getHeight() / 32.0f;
        // Types 1 and 2 widen the box to 6/5 of left and right and cut the top to 0.7. Types 3 and
        // 4 keep the width with the same top, 5 doubles the bottom, and 6 scales every edge by
        // 0.9. Every other type narrows to 4/5 and lowers the bottom to 1.05. With the example
        // above, type 1 spans x from -1.44 to 1.44 and y from -1.32 to 0.63.
        float top = 3.0f * halfH / 5.0f;
        float bottom = -4.4f * halfH / 5.0f;
        float left = -3.0f * halfW / 5.0f;
        float right = 3.0f * halfW / 5.0f;
        new StringBuilder().append(this.attackType);
        // the collision hull depends on the attack type
        this.body = PhysicsFactory.createPolygonBody(physicsWorld, this,
                (this.attackType == 1) || this.attackType == 2
                        ? new Vector2[] {new Vector2(6.0f * right / 5.0f, bottom),
                        new Vector2(right * 6.0f / 5.0f, 0.7f * top),
                        new Vector2(6.0f * left / 5.0f, top * 0.7f),
                        new Vector2(left * 6.0f / 5.0f, bottom) }
                        : (this.attackType == 3) || this.attackType == 4
                        ? new Vector2[] {new Vector2(right, bottom),
                        new Vector2(right, 0.7f * top), new Vector2(left, top * 0.7f),
                        new Vector2(left, bottom) }
                        : this.attackType == 5
                        ? new Vector2[] {new Vector2(right, 2.0f * bottom),
                        new Vector2(right, top), new Vector2(left, top),
                        new Vector2(left, bottom * 2.0f) }
                        : this.attackType == 6
                        ? new Vector2[] {new Vector2(right, 0.9f * bottom),
                        new Vector2(right, 0.9f * top), new Vector2(left, top * 0.9f),
                        new Vector2(left, bottom * 0.9f) }
                        : new Vector2[] {new Vector2(4.0f * right / 5.0f, 1.05f * bottom),
                        new Vector2(right * 4.0f / 5.0f, 0.7f * top),
                        new Vector2(4.0f * left / 5.0f, top * 0.7f),
                        new Vector2(left * 4.0f / 5.0f, bottom * 1.05f) },
                BodyDef.BodyType.StaticBody, fd);
        // The connector copies the body's position onto the sprite but not its rotation; for type
        // 6, PositionSync writes the other way.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, this.body, true, false));
        // Tags the body with a SaveSlot labelled "enemy" that carries this enemy.
        this.body.setUserData(new SaveSlot("enemy", this));
        // The body stays inactive, and so takes no part in the simulation, until onActivate. Fixed
        // rotation keeps it upright whenever it is moved.
        this.body.setActive(false);
        this.body.setFixedRotation(true);
    }

    /**
     * The body is built in this class's constructor instead, so this override is left empty and
     * can't be replaced by subclasses.
     */
    @Override
    public final void createBody(PhysicsWorld physicsWorld, FixtureDef fd) {
    }

    @Override
    public final void onActivate() {
        // Type 6 becomes kinematic, so gravity leaves it alone and PositionSync can place it along
        // its path.
        if (this.attackType == 6)
            this.body.setType(BodyDef.BodyType.KinematicBody);
        this.body.setActive(true);
        // A strike (attack()) clears active, and the wake-up that follows must not start the
        // fight over with a full countdown.
        if (this.fightStarted) {
            return;
        }
        this.fightStarted = true;
        GameState.getInstance().bossFightStarted = true;
        // The track held in inventory.music is paused and replaced by musicTrackC, which starts at
        // once. The 0.6 s timer then resumes whatever inventory.music holds by then, which is
        // musicTrackC unless something replaced it in between.
        GameState.getInstance().inventory.music.pause();
        GameState.getInstance().inventory.music = GameState.getInstance().musicTrackC;
        GameState.getInstance().musicTrackC.play();
        this.registerUpdateHandler(new org.andengine.b.b.b.b(0.6f, new org.andengine.b.b.b.a_2() {

            @Override
            public void a(org.andengine.b.b.b.b timer) {
                if (GameState.getInstance().inventory.music != null) {
                    GameState.getInstance().inventory.music.resume();
                }
            }
        }));
        this.level.levelDecided = true;
        // AttackScript is registered only on the first activation and fires 0.8 s later; it is the
        // only place in this class that sets countdown.
        this.registerUpdateHandler(new org.andengine.b.b.b.b(0.8f, new AttackScript(this)));
    }

    /**
     * Called by the death animation's listener in onHurt, after dead has been set and all handlers
     * and modifiers have been cleared.
     */
    public abstract void onDeath();

    @Override
    public final void onHurt() {
        super.onHurt();
        // Outside the blink that follows a hit, the hit counts: one step off the countdown.
        if (!this.grounded) {
            this.tickCountdown();
        }
        if (this.countdown > 0) {
            // introPending is never cleared, so every surviving hit starts the
            // blink. Each blink is 5 repeats of a 0.1 s fade out and a 0.1 s fade in, 1.0 s in
            // total, and grounded stays true until the blink finishes.
            if (introPending) {
                grounded = true;
                this.registerEntityModifier(new org.andengine.c.a.i(
                        new org.andengine.c.a.p(new org.andengine.c.a.a_2(0.1f, 1.0f, 0.0f),
                                new org.andengine.c.a.a_2(0.1f, 0.0f, 1.0f)),
                        5, new org.andengine.c.a.h.a_2() {
                    @Override
                    public void a(Object pData) {
                    }

                    @Override
                    public void a(org.andengine.g.g.g pPauseEntity, Object pData) {
                        grounded = false;
                    }
                }));
            }
            return;
        }
        // From here on, the countdown is at or below zero and the death sequence runs. The sound
        // that AttackScript stored in currentBossSound is closed first.
        if (GameState.getInstance().currentBossSound != null) {
            GameState.getInstance().currentBossSound.close();
        }
        // Death frames per type: types 1 and 2 get ten frames, five at 0 ms, four at 150 ms and
        // one at 2000 ms, for 2600 ms in all. Types 3 to 6 get eight frames, 2300 ms in all, and
        // types 7 and 8 get thirteen frames, 2600 ms in all.
        if (this.attackType == 1 || this.attackType == 2) {
            if (GameState.getInstance().boss1WalkSound != null) {
                GameState.getInstance().boss1WalkSound.hide();
            }
            this.frameDurations = new long[] {0, 0, 0, 0, 0, 150, 150,
                    150, 150, 2000};
        } else if (this.attackType == 3 || this.attackType == 4) {
            // If boss2WalkSound.hide() throws, the exception is swallowed, so the death sequence still
            // gets to assign the frames below.
            try {
                GameState.getInstance().boss2WalkSound.hide();
            } catch (Exception e3) {
            }
            this.frameDurations = new long[] {0, 0, 0, 0, 0, 150,
                    150, 2000};
        } else if (this.attackType == 5 || this.attackType == 6) {
            // Types 5 and 6 switch to a dynamic body, which Box2D moves under the world's forces,
            // unlike the kinematic type 6 body during the fight.
            this.body.setType(BodyDef.BodyType.DynamicBody);
            this.frameDurations = new long[] {0, 0, 0, 0, 0, 150, 150, 2000};
        } else if (this.attackType == 7 || this.attackType == 8) {
            this.frameDurations = new long[] {0, 0, 0, 0, 0, 0, 0, 0, 150,
                    150, 150, 150, 2000};
        }
        this.dead = true;
        // Horizontal speed is zeroed but vertical speed is kept, so the body keeps any motion it
        // had up or down.
        this.body.setLinearVelocity(0.0f, this.body.getLinearVelocity().y);
        // Clearing modifiers and handlers stops the blink, the type 6 sway paths and every timer
        // and updater that AttackScript registered, because all of them were registered on this
        // enemy.
        this.clearEntityModifiers();
        this.clearUpdateHandlers();
        // The blink may have been cut off mid-fade, so alpha is put back to fully opaque.
        this.setAlpha(1.0f);
        this.level.levelDecided = true;
        this.aF = false;
        // Played once without looping. Of the listener's methods, only c does anything: it hands
        // over to onDeath.
        this.animate(this.frameDurations, false, new org.andengine.c.e.a_2.a_3() {


            @Override
            public void b() {
            }

            @Override
            public void c() {
                onDeath();
            }

            @Override
            public void a(int pRemaining) {
            }

            @Override
            public void a() {
            }
        });
    }

    /**
     * Subclass strike, called from StrikeTimer for type 7 and from StrikeDelayedEnd for type 8.
     */
    public abstract void attack();

    /**
     * Runs once, 0.8 s after the first activation, and switches on attackType. The countdowns are
     * 7, 10, 8, 12, 8, 8, 8 and 10 for types 1 to 8. Any other type does nothing and leaves
     * countdown untouched.
     */
    static final class AttackScript implements org.andengine.b.b.b.a_2 {
        private final Enemy enemy;

        AttackScript(Enemy enemy) {
            this.enemy = enemy;
        }

        @Override
        public void a(org.andengine.b.b.b.b pTimerCallbackHandler) {
            switch (this.enemy.attackType) {
                case 1: {
                    this.enemy.countdown = 7;
                    this.enemy.animationDurations = new long[] {100, 100, 100, 100,
                            100};
                    this.enemy.animate(this.enemy.animationDurations, null);
                    // Types 1 and 2 just walk left at a fixed speed, 9 for type 1 and 13 for type
                    // 2, and type 2 also takes more hits.
                    this.enemy.body.setLinearVelocity(new Vector2(-9.0f,
                            0.0f));
                    // currentBossSound is assigned even when boss1WalkSound is null. onHurt null-checks
                    // currentBossSound before closing it.
                    GameState.getInstance().currentBossSound = GameState.getInstance().boss1WalkSound;
                    if (GameState.getInstance().boss1WalkSound != null) {
                        GameState.getInstance().boss1WalkSound.setModal(true);
                        GameState.getInstance().boss1WalkSound.show();
                    }
                    break;
                }
                case 2: {
                    this.enemy.countdown = 10;
                    this.enemy.animationDurations = new long[] {100, 100, 100,
                            100, 100};
                    this.enemy.animate(this.enemy.animationDurations, null);
                    this.enemy.body.setLinearVelocity(new Vector2(-13.0f, 0.0f));
                    GameState.getInstance().currentBossSound = GameState.getInstance().boss1WalkSound;
                    if (GameState.getInstance().boss1WalkSound != null) {
                        GameState.getInstance().boss1WalkSound.setModal(true);
                        GameState.getInstance().boss1WalkSound.show();
                    }
                    break;
                }
                case 3: {
                    this.enemy.countdown = 8;
                    this.enemy.animationDurations = new long[] {80, 80, 80, 80};
                    this.enemy.animate(this.enemy.animationDurations, null);
                    this.enemy.body.setLinearVelocity(new Vector2(-8.0f, 0.0f));
                    GameState.getInstance().currentBossSound = GameState.getInstance().boss2WalkSound;
                    if (GameState.getInstance().boss2WalkSound != null) {
                        GameState.getInstance().boss2WalkSound.show();
                    }
                    // Type 3 adds ChaseUpdater and a DashStart timer that first fires after 1.5 s.
                    this.enemy.registerUpdateHandler(new ChaseUpdater(this));
                    this.enemy.registerUpdateHandler(new org.andengine.b.b.b.b(1.5f, true, new DashStart(this)));
                    break;
                }
                case 4: {
                    this.enemy.countdown = 12;
                    this.enemy.animationDurations = new long[] {80, 80, 80, 80};
                    this.enemy.animate(this.enemy.animationDurations, null);
                    GameState.getInstance().currentBossSound = GameState.getInstance().boss2WalkSound;
                    if (GameState.getInstance().boss2WalkSound != null) {
                        GameState.getInstance().boss2WalkSound.show();
                    }
                    this.enemy.body.setLinearVelocity(new Vector2(-8.0f, 0.0f));
                    // Type 4 pairs IdleUpdater with JumpDash, whose dashes come more often and
                    // launch higher than those of type 3.
                    this.enemy.registerUpdateHandler(new IdleUpdater(this));
                    this.enemy.registerUpdateHandler(new org.andengine.b.b.b.b(1.5f, true, new JumpDash(this)));
                    break;
                }
                case 5: {
                    this.enemy.countdown = 8;
                    GameState.getInstance().currentBossSound = GameState.getInstance().boss5Sound;
                    if (GameState.getInstance().boss5Sound != null) {
                        GameState.getInstance().boss5Sound.setModal(true);
                        GameState.getInstance().boss5Sound.show();
                    }
                    this.enemy.animationDurations = new long[] {60, 60, 60, 60,
                            60};
                    // Type 5 keeps the current vertical velocity while walking left, whereas types
                    // 1 to 4 zero it.
                    this.enemy.body.setLinearVelocity(new Vector2(-8.0f,
                            this.enemy.body.getLinearVelocity().y));
                    this.enemy.animate(this.enemy.animationDurations, null);
                    break;
                }
                case 6: {
                    this.enemy.countdown = 8;
                    this.enemy.animationDurations = new long[] {80, 80, 80, 80};
                    // currentBossSound is set here, but boss6AttackSound is shown only by the path
                    // listeners, not here.
                    GameState.getInstance().currentBossSound = GameState.getInstance().boss6AttackSound;

                    // Nine points from the current position. x moves 700 to the left in steps of
                    // 50, 50, 100, 150, 150, 100, 50 and 50, while y climbs to +350 at the fifth
                    // point and comes back to the start height.
                    float enemyX = this.enemy.getX();
                    float realY = this.enemy.getY();
                    org.andengine.c.a.m.b sway1 = new org.andengine.c.a.m.b(9)
                            .a(enemyX, realY)
                            .a(enemyX - 50.0f, realY + 100.0f)
                            .a(enemyX - 100.0f, realY + 200.0f)
                            .a(enemyX - 200.0f, realY + 300.0f)
                            .a(enemyX - 350.0f, realY + 350.0f)
                            .a(enemyX - 500.0f, realY + 300.0f)
                            .a(enemyX - 600.0f, realY + 200.0f)
                            .a(enemyX - 650.0f, realY + 100.0f)
                            .a(enemyX - 700.0f, realY);
                    org.andengine.c.a.m.b sway2 = new org.andengine.c.a.m.b(
                            sway1.a.length);
                    // the same arc walked back
                    for (int i = 8; i >= 0; --i) {
                        sway2.a(sway1.a[i], sway1.b[i]);
                    }
                    // Each of the two 4.0 s modifiers hands over to PathSwayRight or PathSwayLeft,
                    // which start the walks along sway1 and sway2.
                    this.enemy.registerEntityModifier(new org.andengine.c.a.i(new org.andengine.c.a.p(
                            new org.andengine.c.a.c(4.0f,
                                    new PathSwayRight(this, sway1)),
                            new org.andengine.c.a.c(4.0f, new PathSwayLeft(this,
                                    sway2)))));
                    // Keeps the kinematic body on the sprite while the path moves the sprite.
                    this.enemy.registerUpdateHandler(new PositionSync(this));
                    this.enemy.animate(this.enemy.animationDurations, null);
                    break;
                }
                case 7: {
                    // No velocity is set for types 7 and 8; they only strike on a timer.
                    this.enemy.animationDurations = new long[] {160, 160};
                    this.enemy.animate(this.enemy.animationDurations, null);
                    this.enemy.countdown = 8;
                    this.enemy.registerUpdateHandler(new org.andengine.b.b.b.b(1.5f, true, new StrikeTimer(this)));
                    break;
                }
                case 8: {
                    this.enemy.animationDurations = new long[] {160, 160};
                    this.enemy.animate(this.enemy.animationDurations, null);
                    this.enemy.countdown = 10;
                    this.enemy.registerUpdateHandler(new org.andengine.b.b.b.b(1.5f, true, new StrikeDelayed(this)));
                    break;
                }
                default:
                    break;
            }
        }

    }

    /**
     * The grounded check uses exact zero vertical velocity, which counts as on the ground only
     * while the body is resting. In the air it stops a running animation once and shows frame 4. On
     * the ground, when no dash is in progress, it turns the enemy to face right and shows the tip
     * and hint scenes if the player is alive.
     */
    static final class ChaseUpdater implements org.andengine.b.b.c {
        private final AttackScript script;

        ChaseUpdater(AttackScript script) {
            this.script = script;
        }

        @Override
        public void b_() {
        }

        @Override
        public void a_(float pSecondsElapsed) {
            if (this.script.enemy.body.getLinearVelocity().y != 0.0f) {
                if (this.script.enemy.aF) {
                    this.script.enemy.aF = false;
                    this.script.enemy.aM = 4;
                }
            } else if (!this.script.enemy.aF && !this.script.enemy.dashing) {
                if (this.script.enemy.direction == 1) {
                    this.script.enemy.d(true);
                }
                // With the player dead, the sounds stay off, but the animation still restarts.
                if (!this.script.enemy.player.dead) {
                    if (GameState.getInstance().boss2GroundSound != null) {
                        GameState.getInstance().boss2GroundSound.show();
                    }
                    if (GameState.getInstance().boss2WalkSound != null) {
                        GameState.getInstance().boss2WalkSound.show();
                    }
                }
                this.script.enemy.animate(this.script.enemy.animationDurations,
                        null);
            }
        }
    }

    /**
     * Type 3's periodic dash: the enemy faces the player, nearly stops, and 0.5 s later DashEnd
     * launches the body.
     */
    static final class DashStart implements org.andengine.b.b.b.a_2 {
        private final AttackScript script;
        boolean armed;

        DashStart(AttackScript script) {
            this.script = script;
            this.armed = false;
        }

        @Override
        public void a(org.andengine.b.b.b.b pTimerCallbackHandler) {
            if (!this.script.enemy.player.dead) {
                // After the first dash, the timer's a is set to 4.5, as StrikeTimer does with 4.0;
                // with JumpDash's 3.5, type 4 dashes more often.
                pTimerCallbackHandler.a = 4.5f;
                // Only a player strictly to the left gives -1; an equal x counts as right.
                if (this.script.enemy.player.getX() < this.script.enemy.getX()) {
                    this.script.enemy.direction = -1;
                } else {
                    this.script.enemy.direction = 1;
                    this.script.enemy.d(true);
                }
                this.script.enemy.aF = false;
                this.script.enemy.dashing = true;
                this.script.enemy.aM = 4;
                if (GameState.getInstance().boss2WalkSound != null) {
                    GameState.getInstance().boss2WalkSound.hide();
                }
                if (GameState.getInstance().boss2StartFightSound != null) {
                    GameState.getInstance().boss2StartFightSound.show();
                }
                // A tiny signed horizontal velocity and no vertical one pause the body, while
                // dashing keeps the updater from restarting the walk.
                this.script.enemy.body.setLinearVelocity(this.script.enemy.direction * 0.001f,
                        0.0f);
                this.script.enemy.registerUpdateHandler(new org.andengine.b.b.b.b(0.5f, new DashEnd(this)));
            }
        }
    }

    /**
     * Launches the dash that DashStart set up.
     */
    static final class DashEnd implements org.andengine.b.b.b.a_2 {
        private final DashStart dashStart;

        DashEnd(DashStart dashStart) {
            this.dashStart = dashStart;
        }

        @Override
        public void a(org.andengine.b.b.b.b pTimerCallbackHandler) {
            if (GameState.getInstance().boss2JumpSound != null) {
                GameState.getInstance().boss2JumpSound.show();
            }
            // The launch is 8 across and 20 up, so direction -1 gives (-8, 20). The nonzero y
            // sends ChaseUpdater down its airborne branch until the body rests again.
            this.dashStart.script.enemy.body.setLinearVelocity(this.dashStart.script.enemy.direction * 8.0f,
                    20.0f);
            this.dashStart.script.enemy.dashing = false;
        }
    }

    /**
     * Same logic as ChaseUpdater, line for line, but registered for type 4 instead of type 3.
     */
    static final class IdleUpdater implements org.andengine.b.b.c {
        private final AttackScript script;

        IdleUpdater(AttackScript script) {
            this.script = script;
        }

        @Override
        public void b_() {
        }

        @Override
        public void a_(float pSecondsElapsed) {
            if (this.script.enemy.body.getLinearVelocity().y != 0.0f) {
                if (this.script.enemy.aF) {
                    this.script.enemy.aF = false;
                    this.script.enemy.aM = 4;
                }
            } else if (!this.script.enemy.aF && !this.script.enemy.dashing) {
                if (this.script.enemy.direction == 1) {
                    this.script.enemy.d(true);
                }
                if (!this.script.enemy.player.dead) {
                    if (GameState.getInstance().boss2GroundSound != null) {
                        GameState.getInstance().boss2GroundSound.show();
                    }
                    if (GameState.getInstance().boss2WalkSound != null) {
                        GameState.getInstance().boss2WalkSound.show();
                    }
                }
                this.script.enemy.animate(this.script.enemy.animationDurations,
                        null);
            }
        }
    }

    /**
     * Type 4's version of DashStart: it uses a 3.5 s interval and hands over to JumpDashEnd, which
     * launches at 26 up instead of 20.
     */
    static final class JumpDash implements org.andengine.b.b.b.a_2 {
        final AttackScript script;
        boolean armed;

        JumpDash(AttackScript script) {
            this.script = script;
            this.armed = false;
        }

        @Override
        public void a(org.andengine.b.b.b.b pTimerCallbackHandler) {
            if (!this.script.enemy.player.dead) {
                pTimerCallbackHandler.a = 3.5f;
                if (this.script.enemy.player.getX() < this.script.enemy.getX()) {
                    this.script.enemy.direction = -1;
                } else {
                    this.script.enemy.direction = 1;
                    this.script.enemy.d(true);
                }
                this.script.enemy.aF = false;
                this.script.enemy.dashing = true;
                this.script.enemy.aM = 4;
                if (GameState.getInstance().boss2WalkSound != null) {
                    GameState.getInstance().boss2WalkSound.hide();
                }
                if (GameState.getInstance().boss2StartFightSound != null) {
                    GameState.getInstance().boss2StartFightSound.show();
                }
                this.script.enemy.body.setLinearVelocity(this.script.enemy.direction * 0.001f,
                        0.0f);
                this.script.enemy.registerUpdateHandler(new org.andengine.b.b.b.b(0.5f, new JumpDashEnd(this)));
            }
        }
    }

    static final class JumpDashEnd implements org.andengine.b.b.b.a_2 {
        private final JumpDash jumpDash;

        JumpDashEnd(JumpDash jumpDash) {
            this.jumpDash = jumpDash;
        }

        @Override
        public void a(org.andengine.b.b.b.b pTimerCallbackHandler) {
            if (GameState.getInstance().boss2JumpSound != null) {
                GameState.getInstance().boss2JumpSound.show();
            }
            // For direction 1, this gives a velocity of (8, 26).
            this.jumpDash.script.enemy.body.setLinearVelocity(this.jumpDash.script.enemy.direction * 8.0f,
                    26.0f);
            this.jumpDash.script.enemy.dashing = false;
        }
    }

    /**
     * Starts a walk along its path, sway1, unless the player is dead; PathSwayRightEnd listens to
     * that walk.
     */
    static final class PathSwayRight implements org.andengine.c.a.h.a_2 {
        private final AttackScript script;
        private final org.andengine.c.a.m.b path;

        PathSwayRight(AttackScript script, org.andengine.c.a.m.b path) {
            this.script = script;
            this.path = path;
        }

        @Override
        public void a(Object pData) {
        }

        @Override
        public void a(org.andengine.g.g.g pModifier, Object pItem) {
            if (!this.script.enemy.player.dead) {
                this.script.enemy.registerEntityModifier(new org.andengine.c.a.m(this.path, new PathSwayRightEnd(this)));
            }
        }
    }

    /**
     * Shows boss6AttackSound from its one-argument a and sets a tiny rightward velocity of 0.001
     * from the other; PathSwayLeftEnd mirrors it with -0.001.
     */
    static final class PathSwayRightEnd implements org.andengine.c.a.h.a_2 {
        private final PathSwayRight pathSwayRight;

        PathSwayRightEnd(PathSwayRight pathSwayRight) {
            this.pathSwayRight = pathSwayRight;
        }

        @Override
        public void a(Object pData) {
            if (GameState.getInstance().boss6AttackSound != null) {
                GameState.getInstance().boss6AttackSound.show();
            }
        }

        @Override
        public void a(org.andengine.g.g.g pModifier, Object pItem) {
            this.pathSwayRight.script.enemy.body.setLinearVelocity(0.001f, 0.0f);
        }
    }

    /**
     * Mirror of PathSwayRight for sway2, the reversed arc, with PathSwayLeftEnd as its listener.
     */
    static final class PathSwayLeft implements org.andengine.c.a.h.a_2 {
        private final AttackScript script;
        private final org.andengine.c.a.m.b path;

        PathSwayLeft(AttackScript script, org.andengine.c.a.m.b path) {
            this.script = script;
            this.path = path;
        }

        @Override
        public void a(Object pData) {
        }

        @Override
        public void a(org.andengine.g.g.g pModifier, Object pItem) {
            if (!this.script.enemy.player.dead) {
                this.script.enemy.registerEntityModifier(new org.andengine.c.a.m(this.path, new PathSwayLeftEnd(this)));
            }
        }
    }

    static final class PathSwayLeftEnd implements org.andengine.c.a.h.a_2 {
        private final PathSwayLeft pathSwayLeft;

        PathSwayLeftEnd(PathSwayLeft pathSwayLeft) {
            this.pathSwayLeft = pathSwayLeft;
        }

        @Override
        public void a(Object pData) {
            if (GameState.getInstance().boss6AttackSound != null) {
                GameState.getInstance().boss6AttackSound.show();
            }
        }

        @Override
        public void a(org.andengine.g.g.g pModifier, Object pItem) {
            this.pathSwayLeft.script.enemy.body.setLinearVelocity(-0.001f, 0.0f);
        }
    }

    /**
     * On each update while the enemy is not dead, it moves the body to the sprite's coordinates
     * divided by 32, with a zero angle. A sprite at (320, 160) puts the body at (10, 5).
     */
    static final class PositionSync implements org.andengine.b.b.c {
        private final AttackScript script;

        PositionSync(AttackScript script) {
            this.script = script;
        }

        @Override
        public void b_() {
        }

        @Override
        public void a_(float pSecondsElapsed) {
            if (!this.script.enemy.dead) {
                this.script.enemy.body.setTransform(this.script.enemy.getX()
                        / 32.0f, this.script.enemy.getY() / 32.0f,
                        0.0f);
            }
        }
    }

    /**
     * Type 7's timer; on any tick where player.dead is set, it neither strikes nor changes the
     * interval.
     */
    static final class StrikeTimer implements org.andengine.b.b.b.a_2 {
        private final AttackScript script;

        StrikeTimer(AttackScript script) {
            this.script = script;
        }

        @Override
        public void a(org.andengine.b.b.b.b pTimerCallbackHandler) {
            if (!this.script.enemy.player.dead) {
                // After the first strike, the interval becomes 4 s. The strike itself is left to the
                // subclass.
                pTimerCallbackHandler.a = 4.0f;
                this.script.enemy.attack();
            }
        }
    }

    /**
     * Type 8's timer; on ticks where player.dead is set nothing new starts, but a round that is
     * already running is not stopped.
     */
    static final class StrikeDelayed implements org.andengine.b.b.b.a_2 {
        final AttackScript script;

        StrikeDelayed(AttackScript script) {
            this.script = script;
        }

        @Override
        public void a(org.andengine.b.b.b.b pTimerCallbackHandler) {
            if (!this.script.enemy.player.dead) {
                // Each round runs three 0.8 s delays, and attack is called after each one.
                // That is 2.4 s out of each 4.8 s interval.
                pTimerCallbackHandler.a = 4.8f;
                this.script.enemy.registerEntityModifier(new org.andengine.c.a.i(
                        new org.andengine.c.a.c(0.8f, new StrikeDelayedEnd(this)), 3));
            }
        }
    }

    /**
     * Its one-argument a calls attack; the two-argument a does nothing.
     */
    static final class StrikeDelayedEnd implements org.andengine.c.a.h.a_2 {
        private final StrikeDelayed strikeDelayed;

        StrikeDelayedEnd(StrikeDelayed strikeDelayed) {
            this.strikeDelayed = strikeDelayed;
        }

        @Override
        public void a(Object pData) {
            this.strikeDelayed.script.enemy.attack();
        }

        @Override
        public void a(org.andengine.g.g.g pModifier, Object pItem) {
        }
    }

}
