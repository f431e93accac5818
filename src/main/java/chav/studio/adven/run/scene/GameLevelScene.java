package chav.studio.adven.run.scene;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import chav.studio.adven.run.actor.Breakable;
import chav.studio.adven.run.actor.BreakableListener;
import chav.studio.adven.run.actor.Monster;
import chav.studio.adven.run.actor.PlayerSprite;
import chav.studio.adven.run.actor.RotatingPlatform;
import chav.studio.adven.run.actor.ZigzagPlatform;
import chav.studio.adven.run.base.BaseScene;
import chav.studio.adven.run.enemy.BaseEnemy;
import chav.studio.adven.run.enemy.ChainEnemy;
import chav.studio.adven.run.enemy.CrushingEnemy;
import chav.studio.adven.run.enemy.FallingEnemy;
import chav.studio.adven.run.enemy.PistonEnemy;
import chav.studio.adven.run.enemy.RollingSpikeEnemy;
import chav.studio.adven.run.enemy.RunnerFlyer;
import chav.studio.adven.run.enemy.RunnerRoller;
import chav.studio.adven.run.enemy.RunnerWalker;
import chav.studio.adven.run.enemy.ShooterEnemy;
import chav.studio.adven.run.enemy.SpinningEnemy;
import chav.studio.adven.run.level.LevelResultScene;
import chav.studio.adven.run.level.ParallaxBackground;
import chav.studio.adven.run.level.SaveSlot;
import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.manager.SceneManager;

import com.azirlam.gumball.adventures.world.R;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.ArrayList;

import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

/**
 * A playable level: reads assets/level/N.tmx, builds the ground, blocks, enemies, platforms, the
 * finish and the boss from its objects, runs the physics and the HUD controls, and ends in the
 * results panel, the game-over screen or the boss's own ending.
 */
public class GameLevelScene extends BaseScene implements ContactListener {

	/** Collision categories: 1 ground and blocks, 2 player, 4 pickups, 8 player shots, 64 boss shots, 256 enemies, 1024 the limit line. */
	public static final FixtureDef projectileFixtureDef = org.andengine.d.a.a.d.a(0f, 0f, 0f, true, (short) 64, (short) 2);
	/**
	 * Category 32, checked against enemies (256) only.
	 */
	public static final FixtureDef obstacleFixture = org.andengine.d.a.a.d.a(0f, 0f, 0f, false, (short) 32, (short) 256);
	/** Without friction: a player held against a wall in mid-air slides down it. */
	static final FixtureDef groundFixture = org.andengine.d.a.a.d.a(0f, 0f, 0f, false, (short) 1, (short) -1);
	/**
	 * 0x1CB is 256 + 128 + 64 + 8 + 2 + 1: enemies meet ground, the player, player shots, boss
	 * shots, each other and 128. Pickups (4) and 32 are left out.
	 */
	static final FixtureDef enemyFixture = org.andengine.d.a.a.d.a(1f, 0f, 0f, false, (short) 256, (short) 0x1CB);
	/**
	 * 257 is 256 + 1: shots hit enemies and ground only, never the player. Restitution 0.8 makes
	 * them bounce.
	 */
	static final FixtureDef shotFixture = org.andengine.d.a.a.d.a(1f, 0.8f, 0f, false, (short) 8, (short) 257);

	/**
	 * Every map is 704 px high; object y values are flipped against it, since the map counts
	 * downwards.
	 */
	private static final float MAP_HEIGHT = 704;

	public PlayerSprite player;
	public PhysicsWorld physicsWorld;
	public org.andengine.a.b.a_2 music;
	public org.andengine.b.a.a.a_2 hudScene;
	public org.andengine.c.f.b_2 timeText;
	private org.andengine.c.f.b_2 scoreText;
	private org.andengine.c.f.b_2 coinsText;
	public org.andengine.c.a_2 enemyLayer = new org.andengine.c.a_2();
	public org.andengine.c.a_2 cloudLayer = new org.andengine.c.a_2();
	public LevelResultScene resultsPanel;
	public SharedPreferences levelPrefs;
	/**
	 * Live shots; shoot() allows two at a time.
	 */
	public ArrayList<Monster> bulletPool = new ArrayList<Monster>();
	/**
	 * Cells of 32 px, two per 64 px tile each way, plus a spare row and column.
	 */
	public Object[][] blockGrid;

	public int levelNumber;
	public int score;
	public int coins;
	/** The level's full score: the results panel gives two stars at 60 % of it, three at 80 %. */
	public int maxScore;
	/** Enemies killed. */
	public int enemiesKilled;
	/** Blocks destroyed. */
	public int blocksDestroyed;
	/** Hidden blocks found. */
	public int hiddenBlocksFound;
	public int bullets;
	/**
	 * Seconds.
	 */
	public int timeLeft = 300;
	public int groundContacts;
	public int hiddenBonusType;

	public float cloudsEnterX;
	public float levelEndX;
	public float bonusCameraMaxX;
	/**
	 * With no finish object, reachFinish is never reached.
	 */
	private float finishX = Float.MAX_VALUE;
	/** The ground line at the foot of the finish pole. */
	private float finishGround;
	private float mapWidth;
	/** The playing field's right end; a bonus area may lie beyond it. */
	private float mainWidth;
	private float bonusEnd;
	private boolean cloudBonus;
	private boolean inBonus;
	private boolean leavingBonus;
	private float lastMainX;
	/**
	 * -1000 lies off the map, so the pipe checks (within 24 or 60 px) never match in a level
	 * without pipes.
	 */
	private float pipeX = -1000, exitX = -1000, pipeOutX = -1000;
	private final ArrayList<float[]> pendingFallers = new ArrayList<float[]>();
	/** Enemies the player's foot touches: a foot resting on one stomps it, as a landing does. */
	private final ArrayList<BaseEnemy> underFoot = new ArrayList<BaseEnemy>();
	private final java.util.HashMap<Body, org.andengine.c.e.a_2> trampolines = new java.util.HashMap<Body, org.andengine.c.e.a_2>();

	/** Controls answer only while enabled; the count-down turns it on. */
	public boolean enabled;
	public boolean levelFinished;
	/** Set when the level is decided (boss fight, boss killed, finish, game over): the clock stops. */
	public boolean levelDecided;
	/** The level is under way (the count-down is over): lava fireballs jump and drops sound. */
	public boolean levelStarted;
	/** A block may be hit; cleared by a hit, set again when the feet land. */
	public boolean onGround = true;
	public boolean hiddenBlocksRevealed;
	public boolean hardMode;
	public boolean platformsEnabled = true;

	private final ArrayList<Runnable> afterStep = new ArrayList<Runnable>();
	/** Enemies the player's body touches now: a touch that lasts past the blink hurts. */
	private final ArrayList<BaseEnemy> touching = new ArrayList<BaseEnemy>();
	private org.andengine.c.e.e finishFlag;
	private org.andengine.c.e.c shootButton;
	private boolean clockStarted;
	private boolean starOnStart;
	private boolean disposed;

	public GameLevelScene(int level) {
		levelNumber = level;
		// createHud calls onPlayerPowerUp, which finds the level through GameState, so the level
		// is registered first.
		GameState.setInventory(this);
		// Out of the map: a store opened from the pause scene pays into this level.
		gameContext.outOfLevel = false;
		levelPrefs = activity.getSharedPreferences("levels", 0);
		coins = activity.getSharedPreferences("play_games", 0).getInt("coinsCollectedGP", 0);
		// Levels above 60.
		hardMode = level > 60;
		// The gravity the enemies are built for (BaseEnemy.gravity).
		physicsWorld = new PhysicsWorld(new Vector2(0, -19f), false);
		physicsWorld.setContactListener(this);
		a(physicsWorld);
		// Registered after the physics world, so onStep runs after the world's step in the same
		// frame. This is where afterStep work is done: Box2D locks the world during its step and
		// its contact callbacks.
		a(new org.andengine.b.b.c() {
			@Override
			public void a_(float seconds) {
				onStep();
			}

			@Override
			public void b_() {
			}
		});
		// The menu music stops; the level plays its own.
		activity.updateSoundState(false);
		music = gameContext.musicTrackA;
		resultsPanel = new LevelResultScene(bufferManager);
		// The map comes before the HUD: createHud needs the player that the map creates.
		loadMap(new TMXLoader(activity.getAssets()).loadFromAsset("level/" + level + ".tmx"));
		c(enemyLayer);
		createHud();
		startCountDown();
	}

	@Override
	public void init() {
		// The level is built by the constructor, once its number is known.
	}

	// ---------------------------------------------------------------------------------------------
	// Building the level
	// ---------------------------------------------------------------------------------------------

	private void loadMap(org.andengine.d.b.n map) {
		mapWidth = map.getTileColumns() * map.getTileWidth();
		// For example, 100 x 11 tiles give 202 x 24 cells.
		blockGrid = new Object[map.getTileColumns() * 2 + 2][map.getTileRows() * 2 + 2];
		// Every tenth level has a boss, numbered by its tens: level 30 gets boss 3, level 31 none.
		int boss = levelNumber % 10 == 0 ? levelNumber / 10 : 0;
		// The level's background: a layer for each of its regions, the first one still behind the
		// camera, the next ones drifting by slower than the level.
		ParallaxBackground background = new ParallaxBackground(camera, (int) mapWidth);
		for (int i = 0; i < gameContext.selectedTiles.size(); i++) {
			// Layer 0 drifts at -5, layer 1 at -2.5, layer 2 at about -1.67.
			background.addEntry(new ParallaxBackground.ParallaxEntity(-5f / (i + 1), new org.andengine.c.e.e(600, 352, 1200, 704, gameContext.selectedTiles.get(i), bufferManager)));
		}
		c(background);
		cloudLayer.c(backdrop(gameContext.keySprite));
		cloudLayer.b(false);
		c(cloudLayer);
		mainWidth = mapWidth;
		// Power carries over only from the level just before: a state saved in level 4 counts in
		// level 5 and nowhere else.
		int power = levelPrefs.getInt("playerStateInLevel", 0) == levelNumber - 1 ? levelPrefs.getInt("playerState", 0) : 0;
		// Items bought in the store are used up by the next level played.
		SharedPreferences items = activity.getSharedPreferences("in_app_billing_prefs", 0);
		// The flower gives full power. The mushroom never lowers what was carried over.
		if (items.getBoolean("flower", false)) {
			power = 2;
		} else if (items.getBoolean("mushroom", false)) {
			power = Math.max(power, 1);
		}
		hiddenBlocksRevealed = items.getBoolean("hidden_block", false);
		starOnStart = items.getBoolean("star", false);
		// Removed as soon as they are read, so they count for this level even if it is left at
		// once.
		items.edit().remove("flower").remove("mushroom").remove("hidden_block").remove("star").commit();
		for (org.andengine.d.b.j group : map.getTMXObjectGroups()) {
			for (org.andengine.d.b.d object : group.getTMXObjects()) {
				String type = object.getType();
				// A tile-sized object leaves its size out of the file.
				float w = object.getWidth() == 0 ? 64 : object.getWidth(), h = object.getHeight() == 0 ? 64 : object.getHeight();
				// An object at x 128, y 500, 64 px square, gives a centre of 160, 704 - 500 - 32 =
				// 172.
				float x = object.getX() + w / 2, y = MAP_HEIGHT - object.getY() - h / 2;
				// Cells counted from the bottom left: the same object gives col 4 and row (704 -
				// 500 - 64) / 32 = 4.375, so 4.
				int col = (int) (object.getX() / 32), row = (int) ((MAP_HEIGHT - object.getY() - h) / 32);
				if (type.equals("player")) {
					// Listed first: the platforms take the player.
					player = createPlayer(x, y, power);
				} else if (type.equals("ground")) {
					addGround(x, y, w, h);
				} else if (type.equals("block")) {
					enemyLayer.c(new ItemBlock(this, x, y, blockRegion(), bufferManager, physicsWorld, groundFixture, object, col, row));
				} else if (type.equals("hidden")) {
					HiddenBlock hidden = new HiddenBlock(this, x, y, blockRegion(), bufferManager, physicsWorld, groundFixture, col, row, object);
					// Hidden until hit from below, unless the store's item shows them.
					hidden.b(hiddenBlocksRevealed);
					hidden.body.setActive(hiddenBlocksRevealed);
					enemyLayer.c(hidden);
				} else if (type.equals("coinblock")) {
					enemyLayer.c(new CoinCollector(this, x, y, blockRegion(), bufferManager, physicsWorld, groundFixture, object));
				} else if (type.equals("breakable")) {
					enemyLayer.c(createBreakable(x, y));
				} else if (type.equals("fallblock")) {
					ChaserEnemy block = new ChaserEnemy(this, x, y, (org.andengine.opengl.c.c.c) gameContext.okButton, bufferManager);
					block.body = org.andengine.d.a.a.d.a(physicsWorld, block, BodyDef.BodyType.KinematicBody, groundFixture);
					block.body.setUserData("ground");
					physicsWorld.a(new PhysicsConnector(block, block.body));
					enemyLayer.c(block);
				} else if (type.equals("dropplatform")) {
					enemyLayer.c(new DropPlatform(this, x, y, gameContext.signSprite, bufferManager, physicsWorld, BodyDef.BodyType.KinematicBody, groundFixture, camera, player, levelNumber));
				} else if (type.equals("rotating")) {
					enemyLayer.c(new RotatingPlatform(x, y, gameContext.soundIcon, bufferManager, physicsWorld, BodyDef.BodyType.KinematicBody, groundFixture, camera, player, this, levelNumber) {
						@Override
						public void updateState() {
						}
					});
				} else if (type.equals("zigzag")) {
					enemyLayer.c(new ZigzagPlatform(x, gameContext.soundIcon, bufferManager, physicsWorld, BodyDef.BodyType.KinematicBody, groundFixture, camera, player, levelNumber) {
						@Override
						public void updateState() {
						}
					});
				} else if (type.equals("bonus")) {
					// A bonus area past the level's end: clouds reached by a balloon, or an
					// underground room reached through a pipe.
					mainWidth = object.getX();
					bonusEnd = object.getX() + w;
					cloudBonus = object.e.size() > 0 && object.e.get(0).a.equals("clouds");
					// A room whose second property is hidden2 plays the second tune (RespawnListener).
					hiddenBonusType = object.e.size() > 1 && object.e.get(1).a.equals("hidden2") ? 2 : 0;
					// Entry into the clouds is 200 px into the area; the level's end is 64 px
					// before it.
					cloudsEnterX = object.getX() + 200;
					levelEndX = object.getX() - 64;
					bonusCameraMaxX = bonusEnd;
				} else if (type.equals("pipe") || type.equals("pipeexit") || type.equals("pipeout")) {
					addPipe(type, x, y, w, h);
				} else if (type.equals("trampoline")) {
					org.andengine.c.e.a_2 spring = new org.andengine.c.e.a_2(x, y, gameContext.flagSprite, bufferManager);
					Body body = org.andengine.d.a.a.d.a(physicsWorld, spring, BodyDef.BodyType.StaticBody, groundFixture);
					body.setUserData("ground");
					// Looked up by body when the player's foot lands, to throw the player up.
					trampolines.put(body, spring);
					c(spring);
				} else if (type.equals("finish")) {
					// The player's centre reaching the pole's centre finishes the level.
					finishX = x;
					// The foot of the object: centre minus half its height.
					finishGround = y - h / 2;
					c(new org.andengine.c.e.e(x + 260, y - h / 2 + 160, gameContext.rightArrow, bufferManager));
					finishFlag = new org.andengine.c.e.e(x, y + h / 2 - 40, gameContext.scrollSprite, bufferManager);
					c(new org.andengine.c.e.e(x, y, gameContext.subtitleSprite, bufferManager));
					c(finishFlag);
				} else if (type.equals("boss")) {
					// Bosses 3 and 4 jump: the attack script's launch speeds leave their fall to gravity,
					// and the enemies' fall check (a rise with no upward speed) leaves a jumper alone.
					BossKillHandler bossEnemy = new BossKillHandler(this, x, y, (org.andengine.opengl.c.c.c) gameContext.frameSprite, bufferManager, physicsWorld, boss == 3 || boss == 4 ? BodyDef.BodyType.DynamicBody : BodyDef.BodyType.KinematicBody, enemyFixture, camera, boss, player, this, boss);
					bossEnemy.jumping = boss == 3 || boss == 4;
					enemyLayer.c(bossEnemy);
				} else if (type.equals("bossdrop")) {
					enemyLayer.c(new BossDropHandler(this, x, y, gameContext.dropSprite, bufferManager, physicsWorld, BodyDef.BodyType.KinematicBody, enemyFixture, camera, player, this));
				} else if (type.equals("faller")) {
					// A falling enemy drops as soon as it is made, so it is made when the camera nears.
					pendingFallers.add(new float[] { x, y });
				} else {
					org.andengine.c.b_2 enemy = createEnemy(type, x, y);
					if (enemy != null) {
						enemyLayer.c(enemy);
					}
				}
			}
		}
		// The score that the stars measure: a base and a share for each tile of the level's length.
		maxScore = 1000 + map.getTileColumns() * 10;
		// The camera keeps to the main field; a bonus area beyond mainWidth is outside it.
		camera.a(0, mainWidth, MAP_HEIGHT);
		// The first screen's centre.
		camera.a(600, 352);
	}

	/** The block sheet (bonusblock.png, six tiles) is declared as a plain region in GameState. */
	private org.andengine.opengl.c.c.c blockRegion() {
		return (org.andengine.opengl.c.c.c) gameContext.cancelButton;
	}

	/** A full-screen picture that stays behind the camera. */
	private org.andengine.c.e.e backdrop(org.andengine.opengl.c.c.b region) {
		final org.andengine.c.e.e picture = new org.andengine.c.e.e(600, 352, 1200, 704, region, bufferManager);
		picture.a(new org.andengine.b.b.c() {
			@Override
			public void a_(float seconds) {
				// Follows the camera every frame, so the picture never scrolls.
				picture.b(camera.m(), camera.n());
			}

			@Override
			public void b_() {
			}
		});
		return picture;
	}

	/** Pipes: the way down into the underground room, the way out of it, and where it comes out. */
	private void addPipe(String type, float x, float y, float w, float h) {
		org.andengine.c.b.b pipe = new org.andengine.c.b.b(x, y, w, h, bufferManager);
		pipe.a(0.1f, 0.6f, 0.2f);
		org.andengine.d.a.a.d.a(physicsWorld, pipe, BodyDef.BodyType.StaticBody, groundFixture).setUserData("ground");
		c(pipe);
		if (type.equals("pipe")) {
			pipeX = x;
		} else if (type.equals("pipeexit")) {
			exitX = x;
		} else {
			pipeOutX = x;
		}
	}

	private void addGround(float x, float y, float w, float h) {
		org.andengine.c.b.b ground = new org.andengine.c.b.b(x, y, w, h, bufferManager);
		ground.a(0.55f, 0.35f, 0.2f);
		Body body = org.andengine.d.a.a.d.a(physicsWorld, ground, BodyDef.BodyType.StaticBody, groundFixture);
		body.setUserData("ground");
		c(ground);
	}

	private PlayerSprite createPlayer(float x, float y, int power) {
		// 1995 is 1024 + 512 + 256 + 128 + 64 + 8 + 2 + 1. It leaves out the pickups (4) and the
		// obstacles (32).
		FixtureDef bodyFixture = org.andengine.d.a.a.d.a(1f, 0f, 0f, false, (short) 2, (short) 1995);
		// The limit line touches the player only.
		FixtureDef limitFixture = org.andengine.d.a.a.d.a(0f, 0f, 0f, false, (short) 1024, (short) 2);
		// The foot is a sensor: it counts contacts but pushes nothing.
		FixtureDef footFixture = org.andengine.d.a.a.d.a(0f, 0f, 0f, true, (short) 2, (short) 1995);
		PlayerSprite p = new PlayerSprite(x, y, bufferManager, camera, physicsWorld, bodyFixture, limitFixture, footFixture, power) {
			@Override
			public void onFellOff() {
				// Falling off the field is a death like any other.
				die();
			}
		};
		c(p);
		return p;
	}

	private Breakable createBreakable(float x, float y) {
		return new Breakable(x, y, gameContext.closeButton, bufferManager, physicsWorld, groundFixture) {
			@Override
			public void updateState() {
				// touched stops a second hit on the same block. Requiring onGround allows one
				// block per jump.
				if (!dead && !touched && isHitFromBelow(this)) {
					// Cleared at once, so a second block touched in the same rise is not hit too.
					onGround = false;
					// baseY counts 32 px cells: at baseY 10 the block goes from 320 to 336 and
					// back.
					a(new org.andengine.c.a.p(new org.andengine.c.a.l(0.1f, baseY * 32, baseY * 32 + 16),
							new org.andengine.c.a.l(0.1f, baseY * 32 + 16, baseY * 32)));
					// Runs after 0.2 s, when the bump is over.
					a(new org.andengine.c.a.c(0.2f, new BreakableListener(this, GameLevelScene.this)));
				}
			}
		};
	}

	/** A block is hit when the rising player's head meets its underside, centred under it. */
	private boolean isHitFromBelow(org.andengine.c.e.a_2 block) {
		return onGround && !player.dead && player.a(block) && player.body.getLinearVelocity().y >= 0
				&& player.A() < block.A() && Math.abs(player.z() - block.z()) < block.B() / 2;
	}

	private org.andengine.c.b_2 createEnemy(String type, float x, float y) {
		BodyDef.BodyType dynamic = BodyDef.BodyType.DynamicBody;
		if (type.equals("walker")) {
			return new RunnerWalker(x, y, gameContext.compassSprite, bufferManager, physicsWorld, dynamic, enemyFixture, camera) {
				@Override
				public void updateBehaviour() {
				}
			};
		} else if (type.equals("roller")) {
			return new RunnerRoller(x, y, gameContext.wandSprite, bufferManager, physicsWorld, dynamic, enemyFixture, camera) {
				@Override
				public void updateBehaviour() {
				}
			};
		} else if (type.equals("flyer")) {
			return new RunnerFlyer(x, y, gameContext.scrollItemSprite, bufferManager, physicsWorld, BodyDef.BodyType.KinematicBody, enemyFixture, camera, false) {
				@Override
				public void updateBehaviour() {
				}
			};
		} else if (type.equals("chain")) {
			return new ChainEnemy(x, y, gameContext.sparkSprite, bufferManager, physicsWorld, BodyDef.BodyType.KinematicBody, enemyFixture, camera, this) {
				@Override
				public void updateBehaviour() {
				}
			};
		} else if (type.equals("crusher")) {
			return new CrushingEnemy(x, y, gameContext.musicIcon, bufferManager, physicsWorld, dynamic, enemyFixture, camera) {
				@Override
				public void updateBehaviour() {
				}
			};
		} else if (type.equals("faller")) {
			return new FallingEnemy(x, y, gameContext.ringSprite, bufferManager, physicsWorld, dynamic, enemyFixture, camera) {
				@Override
				public void updateBehaviour() {
				}
			};
		} else if (type.equals("piston")) {
			return new PistonEnemy(x, y, gameContext.smokeSprite, bufferManager, physicsWorld, BodyDef.BodyType.KinematicBody, enemyFixture, camera) {
				@Override
				public void updateBehaviour() {
				}
			};
		} else if (type.equals("spike")) {
			return new RollingSpikeEnemy(x, y, gameContext.flameSprite, bufferManager, physicsWorld, dynamic, enemyFixture, camera) {
				@Override
				public void updateBehaviour() {
				}
			};
		} else if (type.equals("saw")) {
			return new ShooterEnemy(x, y, gameContext.effectSprite, bufferManager, camera, true) {
				@Override
				public void onTick() {
					touchHurts(this);
				}
			};
		} else if (type.equals("fireball")) {
			return new SpinningEnemy(x, y, gameContext.listSprite, bufferManager, camera) {
				@Override
				public void onTick() {
					touchHurts(this);
				}
			};
		}
		// An unknown type adds nothing; loadMap skips it.
		return null;
	}

	/** Body-less hazards hurt the player by touch. */
	private void touchHurts(org.andengine.c.e.e hazard) {
		if (player != null && player.a(hazard)) {
			hurtPlayer();
		}
	}

	// ---------------------------------------------------------------------------------------------
	// HUD, count-down and clock
	// ---------------------------------------------------------------------------------------------

	private void createHud() {
		hudScene = new org.andengine.b.a.a.a_2();
		camera.a(hudScene);
		scoreText = new org.andengine.c.f.b_2(200, 660, gameContext.fontManager, "SCORE 0000000", bufferManager);
		coinsText = new org.andengine.c.f.b_2(520, 660, gameContext.fontManager, "x 000000", bufferManager);
		timeText = new org.andengine.c.f.b_2(1000, 640, gameContext.fontManager, "TIME\n0000", bufferManager);
		hudScene.c(scoreText);
		hudScene.c(coinsText);
		hudScene.c(timeText);
		org.andengine.c.e.e coinIcon = new org.andengine.c.e.f(420, 660, gameContext.ribbonSprite, bufferManager);
		hudScene.c(coinIcon);
		refreshHud();
		// refreshHud leaves the clock label alone; it is written only here and by the clock.
		timeText.a(activity.getString(R.string.time) + "\n" + timeLeft);

		hudScene.c(new org.andengine.c.e.e(160, 80, gameContext.progressSprite, bufferManager));
		hudButton(new org.andengine.c.e.c(100, 80, gameContext.iconSpriteA, bufferManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
				move(event, false);
				return true;
			}
		}).d(true);
		hudButton(new org.andengine.c.e.c(220, 80, gameContext.iconSpriteA, bufferManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
				move(event, true);
				return true;
			}
		});
		hudButton(new org.andengine.c.e.c(1100, 80, gameContext.portraitSprite, bufferManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
				// A jump needs the feet on something.
				if (event.e() && enabled && !player.dead && player.footContacts > 0) {
					player.jump();
				}
				return true;
			}
		});
		hudButton(new org.andengine.c.e.c(1100, 210, gameContext.nameplateSprite, bufferManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
				if (event.e()) {
					down();
				}
				return true;
			}
		});
		shootButton = hudButton(new org.andengine.c.e.c(960, 80, gameContext.banner2Sprite, bufferManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
				if (event.e()) {
					shoot();
				}
				return true;
			}
		});
		hudButton(new org.andengine.c.e.c(1130, 640, gameContext.starSprite, bufferManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
				if (event.f()) {
					pause();
				}
				return true;
			}
		});
		// Hides the shot button unless the player starts with full power.
		onPlayerPowerUp();
	}

	private org.andengine.c.e.c hudButton(org.andengine.c.e.c button) {
		hudScene.c(button);
		// Registered as a touch area, or it would get no touches.
		hudScene.a((org.andengine.c.c.d) button);
		return button;
	}

	private void move(org.andengine.e.b.a_2 event, boolean right) {
		// Starting needs live controls, stopping does not, so a button held through a transition
		// does not leave the player moving.
		if (event.e() && enabled && !player.dead && !levelFinished) {
			player.startMoving(right);
			player.updateAnimation();
		} else if (event.f()) {
			player.stopMoving();
		}
	}

	private void startCountDown() {
		final CountDownScene countDown = gameContext.countDownScene;
		countDown.scene = this;
		countDown.target = music;
		countDown.background.c(604f);
		countDown.floor.c(100f);
		final String text = activity.getString(R.string.count_down_scene_text) + " ";
		countDown.countDownText.a(text + 3);
		// The count-down's left edge sits at the camera's left edge, 600 px left of its centre.
		countDown.b(camera.m() - 600, 0);
		a(countDown, false, true, true);
		// The count-down is modal for updates, so its clock runs on the engine: 3, 2, 1, go.
		engine.registerUpdateHandler(new org.andengine.b.b.b.b(1f, true, new org.andengine.b.b.b.a_2() {
			// The first tick, after 1 s, shows 2, then 1; the third tick ends it, 3 s in all.
			int left = 3;

			@Override
			public void a(org.andengine.b.b.b.b timer) {
				if (--left > 0) {
					countDown.countDownText.a(text + left);
				} else {
					// Taken off the engine before the end runs, so it cannot fire again.
					engine.unregisterUpdateHandler(timer);
					new CountDownScene.CountDownEnd(countDown).a(timer);
				}
			}
		}));
	}

	public void refreshHud() {
		scoreText.a("SCORE " + score);
		updateCoinsText();
	}

	public void updateCoinsText() {
		coinsText.a("x " + coins);
	}

	/** Keeps the coin balance in the store's purse. */
	public void save() {
		// Overwrites the stored balance with the level's own count.
		activity.getSharedPreferences("play_games", 0).edit().putInt("coinsCollectedGP", coins).commit();
	}

	public void addScore(int points) {
		score += points;
		if (scoreText != null) {
			scoreText.a("SCORE " + score);
		}
	}

	/** The player took a power-up: the shot button shows only while the player can shoot. */
	public static void onPlayerPowerUp() {
		GameLevelScene level = GameState.getInstance().inventory;
		if (level != null && level.player != null) {
			// Only power level 2 shoots.
			level.shootButton.b(level.player.powerLevel == 2);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Playing
	// ---------------------------------------------------------------------------------------------

	private void onStep() {
		// Work queued during contacts runs here, in order. Work queued while the list runs also
		// runs this frame.
		while (!afterStep.isEmpty()) {
			afterStep.remove(0).run();
		}
		// Copied, since handling one enemy may change the list.
		for (BaseEnemy enemy : new ArrayList<BaseEnemy>(touching)) {
			touchEnemy(enemy);
		}
		// Runs once, on the first frame with live controls: the clock starts, and the store's star
		// if it was bought.
		if (enabled && !clockStarted) {
			clockStarted = true;
			levelStarted = true;
			if (starOnStart) {
				player.startStarPower();
			}
			// HurryUpTimer ticks every second.
			a(new org.andengine.b.b.b.b(1f, true, new HurryUpTimer(this)));
		}
		for (java.util.Iterator<float[]> fallers = pendingFallers.iterator(); fallers.hasNext();) {
			float[] faller = fallers.next();
			// Made once it is less than 704 px from camera.m(): a faller at 2000 appears when
			// camera.m() passes 1296.
			if (faller[0] - camera.m() < 704) {
				fallers.remove();
				enemyLayer.c(createEnemy("faller", faller[0], faller[1]));
			}
		}
		// Everything below needs a live player.
		if (player == null || player.dead) {
			return;
		}
		for (BaseEnemy enemy : new ArrayList<BaseEnemy>(underFoot)) {
			stomp(enemy);
		}
		// Not while in the clouds, whose x values run past the finish.
		if (!levelFinished && !cloudLayer.isVisible() && player.z() >= finishX) {
			reachFinish();
		}
		if (inBonus != cloudLayer.isVisible()) {
			// Arrived in a bonus area or back from one: the balloon's ride has no listener of
			// its own to give the controls back.
			inBonus = cloudLayer.isVisible();
			leavingBonus = false;
			enableControls();
		} else if (!inBonus) {
			// The last x in the main field, the return point from the clouds.
			lastMainX = player.z();
		} else if (!leavingBonus && cloudBonus && player.z() > bonusEnd - 150) {
			// The end of the clouds drops the player back into the level further on.
			leavingBonus = true;
			// The return spot: with lastMainX 2000 and finishX 2600 it is min(2640, 2200) = 2200,
			// never nearer than 400 px to the finish.
			a(new org.andengine.b.b.b.b(0.1f, new chav.studio.adven.run.actor.SubLevelExitCallback(player, Math.min(lastMainX + 640, finishX - 400), mainWidth)));
		} else if (!leavingBonus && !cloudBonus && Math.abs(player.z() - exitX) < 60 && player.footContacts > 0) {
			// Into the exit pipe, then up out of the pipe in the level (its top 256 px above the
			// ground line: LevelEnterListener rises to 704 - 466 + 60).
			leavingBonus = true;
			disableControls();
			player.busy = true;
			// Kinematic, so gravity does not pull the player during the pipe slide.
			player.body.setType(BodyDef.BodyType.KinematicBody);
			player.body.setLinearVelocity(0, 0);
			// Slides to 24 px right of the exit pipe over 0.5 s.
			player.a(new org.andengine.c.a.k(0.5f, player.z(), exitX + 24, new chav.studio.adven.run.actor.LevelEnterListener(player, pipeOutX, 466, mainWidth, this)));
		}
	}

	private void reachFinish() {
		levelFinished = true;
		levelDecided = true;
		enabled = false;
		player.stopMoving();
		player.running = false;
		player.body.setLinearVelocity(0, 0);
		// Kinematic, so the pole slide below is not fought by gravity.
		player.body.setType(BodyDef.BodyType.KinematicBody);
		// From here the victory walk moves the sprite itself.
		physicsWorld.unregisterPhysicsConnector(player.physicsConnector);
		if (music != null) {
			music.f();
		}
		// The flag slides down its pole; the victory walk, fade and results follow it.
		finishFlag.a(new org.andengine.c.a.l(1f, finishFlag.A(), finishFlag.A() - 200, new chav.studio.adven.run.actor.VictoryListener(player, this)));
		// Meanwhile the player slides down the pole to the ground, where the walk starts, and takes the flag.
		player.a(new org.andengine.c.a.l(1f, player.A(), finishGround + player.D() / 2, new chav.studio.adven.run.actor.HideOnFinishListener(player, finishFlag)));
		player.startMoving(true);
	}

	private void shoot() {
		if (!enabled || player.dead || player.powerLevel != 2) {
			return;
		}
		// Shots spent since the last press are taken out of the pool first.
		for (Monster spent : new ArrayList<Monster>(bulletPool)) {
			if (!spent.body.isActive()) {
				bulletPool.remove(spent);
				spent.N();
			}
		}
		// Two shots at most.
		if (bulletPool.size() >= 2) {
			return;
		}
		float direction = player.X() ? -1 : 1;
		// Starts 40 px ahead of the player, the way it faces.
		Monster shot = new Monster(player.z() + direction * 40, player.A(), gameContext.feather, bufferManager, physicsWorld, shotFixture, direction);
		bulletPool.add(shot);
		c(shot);
		bullets++;
	}

	/**
	 * Picks how a boss or its projectile moves this frame: it stops when the player is gone or out
	 * of reach, otherwise it heads for the player along x. Only the boss is steered, and keeps its
	 * y speed; its projectiles keep their own speed, and boss 6 its sway path's fixed points.
	 */
	public static int resolveMode(GameLevelScene scene, PlayerSprite player, BaseEnemy enemy, boolean moving, boolean follow) {
		if (enemy.dead || player.dead || scene.levelFinished || enemy.body == null || !enemy.body.isActive()) {
			return MoveMode.MODE_RUNAWAY;
		}
		float dx = player.z() - enemy.z();
		// Beyond 1200 px, a screen's width, it stays put.
		if (!follow || Math.abs(dx) > 1200) {
			return MoveMode.MODE_RUNAWAY;
		}
		if (enemy instanceof BossKillHandler && ((BossKillHandler) enemy).bossNumber != 6) {
			// 3 while moving, 2 otherwise, towards the player; y speed is kept.
			enemy.body.setLinearVelocity(Math.signum(dx) * (moving ? 3f : 2f), enemy.body.getLinearVelocity().y);
		}
		// FORWARD when the player is to the left.
		return dx < 0 ? MoveMode.MODE_FORWARD : MoveMode.MODE_REVERSE;
	}

	/** Blocks, hidden blocks and breakables: their body becomes solid or is taken away. */
	public void updateBlockBodies(org.andengine.c.e.a_2 block, boolean solid) {
		// Item blocks (BlockSprite) are Sprites too.
		Body body = block instanceof Breakable ? ((Breakable) block).body : ((chav.studio.adven.run.actor.Sprite) block).body;
		body.setActive(solid);
		if (!solid) {
			// Every cell that holds this block is cleared.
			for (Object[] column : blockGrid) {
				for (int i = 0; i < column.length; i++) {
					if (column[i] == block) {
						column[i] = null;
					}
				}
			}
		}
	}

	/** A broken block falls apart in four pieces that fly off and fade. */
	public void spawnBlockDebris(float x, float y, int gridIndex) {
		for (int i = 0; i < 4; i++) {
			// The pieces start at the four quarters: 16 px left or right and up or down of the
			// centre.
			final org.andengine.c.e.f piece = new org.andengine.c.e.f(x + (i % 2 == 0 ? -16 : 16), y + (i < 2 ? 16 : -16), blockRegion(), bufferManager);
			// The style's debris tile: gridIndex 1 gives 5.
			piece.d(gridIndex * 3 + 2);
			piece.g(0.4f);
			float side = i % 2 == 0 ? -1 : 1;
			// Up 60 px in 0.25 s, then down 560 in 0.6 s, while drifting 120 px sideways over the
			// same 0.85 s.
			piece.a(new org.andengine.c.a.p(new org.andengine.c.a.l(0.25f, piece.A(), piece.A() + 60),
					new org.andengine.c.a.l(0.6f, piece.A() + 60, piece.A() - 500)));
			piece.a(new org.andengine.c.a.k(0.85f, piece.z(), piece.z() + side * 120));
			c(piece);
		}
	}

	private void hurtPlayer() {
		// A busy, star-powered or finished player takes no harm.
		if (player.dead || player.busy || player.starPowered || levelFinished) {
			return;
		}
		// Any power is lost one level at a time before a hit kills.
		if (player.powerLevel > 0) {
			player.shrink();
			player.playHitFlash();
			onPlayerPowerUp();
		} else {
			die();
		}
	}

	/** The player is out: it jumps up through everything and falls off, then the level ends. */
	private void die() {
		if (player.dead || levelFinished) {
			return;
		}
		player.dead = true;
		enabled = false;
		player.running = false;
		if (music != null) {
			music.f();
		}
		// The body changes wait for onStep, outside the physics step and its callbacks, where
		// Box2D forbids them.
		afterStep.add(new Runnable() {
			@Override
			public void run() {
				for (Fixture fixture : player.body.getFixtureList()) {
					// As sensors the player falls through everything.
					fixture.setSensor(true);
				}
				player.body.setType(BodyDef.BodyType.DynamicBody);
				player.body.setLinearVelocity(0, 15);
			}
		});
		// The end screen follows 2 s after the death.
		a(new org.andengine.b.b.b.b(2f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b timer) {
				gameOver(false, true);
			}
		}));
	}

	/**
	 * Ends the level without a win: the clock ran out (timeUp) or the player died. The end screen
	 * offers a replay or the map.
	 */
	public void gameOver(boolean timeUp, boolean showScreen) {
		// A death reaches here with dead already set. A time-up after the level was decided (boss,
		// finish) is dropped.
		if (levelDecided && !player.dead) {
			return;
		}
		levelDecided = true;
		player.dead = true;
		enabled = false;
		player.running = false;
		if (music != null) {
			music.f();
		}
		// Only one end screen: none if a child scene is already up.
		if (showScreen && !hasChildScene()) {
			camera.a((org.andengine.b.a.a.a_2) null);
			a(new LevelEndScene(camera, gameContext, bufferManager, this, engine, levelNumber,
					activity.getString(timeUp ? R.string.time_up : R.string.game_over)), false, true, true);
		}
	}

	private void pause() {
		// No pause while the controls are off, after death or the finish, or over another child
		// scene.
		if (!enabled || player.dead || levelFinished || hasChildScene()) {
			return;
		}
		player.stopMoving();
		// The coins are saved first, since the pause scene may lead out of the level.
		save();
		if (music != null) {
			music.f();
		}
		a(new PauseScene(camera, gameContext, bufferManager, this, engine, levelNumber, music), false, true, true);
	}

	/** Down: the player ducks, and on top of a pipe goes down into the underground room. */
	private void down() {
		if (!enabled || player.dead || levelFinished) {
			return;
		}
		player.playStompAnim();
		// Only within 24 px of the pipe's centre, with the feet on something, and not already in a
		// bonus area.
		if (!inBonus && player.footContacts > 0 && Math.abs(player.z() - pipeX) < 24) {
			disableControls();
			player.busy = true;
			player.respawning = true;
			player.body.setType(BodyDef.BodyType.KinematicBody);
			player.body.setLinearVelocity(0, 0);
			// Sinks 96 px into the pipe over 1 s.
			player.a(new org.andengine.c.a.l(1f, player.A(), player.A() - 96,
					new chav.studio.adven.run.actor.RespawnListener(player, this, mainWidth - 64, bonusEnd, mainWidth + 200)));
		}
	}

	/** A transition (sub-level, balloon, bonus) starts: the controls stop answering. */
	public void disableControls() {
		enabled = false;
		player.stopMoving();
	}

	/** The transition is over. */
	public void enableControls() {
		enabled = true;
	}

	/** Tears the level down before a restart, the map or the next level. */
	public void dispose2() {
		// Runs once, whether it is reached through dispose() or called directly.
		if (disposed) {
			return;
		}
		disposed = true;
		enabled = false;
		if (music != null) {
			music.f();
			music.k();
		}
		camera.a((org.andengine.b.a.a.a_2) null);
		camera.p = null;
		gameContext.destroyPhysics(physicsWorld);
		gameContext.detachScene(this);
		// From here onPlayerPowerUp finds no level and does nothing.
		GameState.setInventory(null);
	}

	// ---------------------------------------------------------------------------------------------
	// Contacts: feet on the ground, stomps, hits and shots
	// ---------------------------------------------------------------------------------------------

	@Override
	public void beginContact(Contact contact) {
		Fixture a = contact.getFixtureA(), b = contact.getFixtureB();
		// Box2D gives the fixtures in either order, so each side is checked both ways.
		onContact(a, b, true);
		onContact(b, a, true);
	}

	@Override
	public void endContact(Contact contact) {
		Fixture a = contact.getFixtureA(), b = contact.getFixtureB();
		onContact(a, b, false);
		onContact(b, a, false);
	}

	private void onContact(Fixture mine, Fixture other, boolean begin) {
		Object otherData = other.getBody().getUserData();
		// Enemies are known by SaveSlot user data on their bodies; anything else gives null.
		final BaseEnemy enemy = otherData instanceof SaveSlot ? ((SaveSlot) otherData).data : null;
		if ("foot".equals(mine.getUserData())) {
			// An enemy, a sensor or the player's own body is not ground.
			if (enemy != null || other.isSensor() || other.getBody() == player.body) {
				if (begin && enemy != null) {
					underFoot.add(enemy);
				} else if (enemy != null) {
					underFoot.remove(enemy);
				}
				return;
			}
			if (begin) {
				// Counts the ground fixtures under the feet; the player leaves the ground only
				// when the count drops to zero.
				groundContacts++;
				onGround = true;
				player.onGroundContact();
				final org.andengine.c.e.a_2 spring = trampolines.get(other.getBody());
				if (spring != null) {
					afterStep.add(new Runnable() {
						@Override
						public void run() {
							// 28 upward, whatever the fall speed was.
							player.body.setLinearVelocity(player.body.getLinearVelocity().x, 28);
							spring.b(new long[] { 80, 80, 80 }, null);
						}
					});
				}
				afterStep.add(new Runnable() {
					@Override
					public void run() {
						if (player.running) {
							player.updateAnimation();
						} else if (!player.animating) {
							player.resetAnimState();
						}
					}
				});
			} else if (--groundContacts <= 0) {
				// Never below zero, even when more contacts end than were counted.
				groundContacts = 0;
				player.onGroundLeave();
			}
		} else if ("playerBody".equals(mine.getUserData())) {
			if (enemy != null && begin) {
				touching.add(enemy);
			} else if (enemy != null) {
				touching.remove(enemy);
			} else if (begin && other.getFilterData().categoryBits == 64) {
				afterStep.add(new Runnable() {
					@Override
					public void run() {
						hurtPlayer();
					}
				});
			}
		} else if (mine.getBody().getUserData() instanceof Monster && begin && enemy != null) {
			final Monster shot = (Monster) mine.getBody().getUserData();
			afterStep.add(new Runnable() {
				@Override
				public void run() {
					if (!enemy.dead && shot.body.isActive()) {
						// The side the enemy is knocked to: 1 when it is left of the shot.
						enemy.lives = enemy.z() < shot.z() ? 1 : -1;
						enemy.onHurt();
						shot.spend();
					}
				}
			});
		}
	}

	/** Feet on an enemy: a falling player stomps it and bounces. */
	private void stomp(BaseEnemy enemy) {
		if (enemy.dead || player.dead || !enemy.active) {
			return;
		}
		// No stomp while rising faster than 0.5, or from beside.
		if (player.body.getLinearVelocity().y > 0.5f || !isAbove(enemy)) {
			return;
		}
		// An enemy that cannot be stomped hurts instead.
		if (!enemy.vulnerable) {
			hurtPlayer();
			return;
		}
		// lives carries the side it is knocked to: right (-1) when hit from its left.
		enemy.lives = player.z() < enemy.z() ? -1 : 1;
		enemy.onHurt();
		// Bounces 12 up and keeps its x speed.
		player.body.setLinearVelocity(player.body.getLinearVelocity().x, 12);
		player.busy = true;
		// For 0.2 s the player is busy and cannot be hurt, so the stomped enemy's touch does no
		// harm.
		player.a(new org.andengine.b.b.b.b(0.2f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b timer) {
				player.busy = false;
			}
		}));
	}

	/** Body to body: a star-powered player knocks the enemy away, anything else hurts. */
	private void touchEnemy(BaseEnemy enemy) {
		if (enemy.dead || player.dead || !enemy.active) {
			return;
		}
		if (player.starPowered) {
			enemy.lives = enemy.z() < player.z() ? 1 : -1;
			enemy.knockBack(enemy.lives);
		} else if (!isAbove(enemy)) {
			hurtPlayer();
		}
	}

	/** The player's centre is higher than the enemy's top half (unscaled, as its body): feet first onto it. */
	private boolean isAbove(BaseEnemy enemy) {
		// For an enemy at y 200, 64 px high, the player's centre must be above 232.
		return player.A() - enemy.A() > enemy.D() / 2;
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	// ---------------------------------------------------------------------------------------------
	// BaseScene
	// ---------------------------------------------------------------------------------------------

	/** The back key pauses the level. */
	@Override
	public void onShow() {
		pause();
	}

	@Override
	public void dispose() {
		dispose2();
	}

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		// No keys are handled here; the activity takes the back key.
		return false;
	}

	@Override
	public int getLayer() {
		return SceneManager.ScreenType.STATE_THREE;
	}
}
