/*
 * Enemy whose body y is copied from the sprite's A() on every live tick. Activation registers a b
 * object built from a random value, whose callback registers a b(1.5, true, ...). That inner
 * callback builds a p of l(1.0, startY, startY + 105), c(2.0) and l(1.0, startY + 105, startY),
 * but only while the player's z() is more than 86 away. A hit counts the kill, disables the body
 * and applies a short a_2(0.2, 1.0, 0.0).
 */
package chav.studio.adven.run.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.scene.GameLevelScene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

public abstract class ChainEnemy extends BaseEnemy {
	private org.andengine.c.a.p chainPath = null;
	private org.andengine.b.b.b.b spawnTimer = null;
	private float startY;
	GameLevelScene gameState;
	
	public ChainEnemy(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pSpriteGroup, PhysicsWorld pPhysicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 camera, GameLevelScene gs) {
		// Countdown 1 means the first tickCountdown call counts the kill.
		super(pX, pY, pTextureRegion, pSpriteGroup, 1, pPhysicsWorld, bodyType, fixtureDef, camera);
		g(0.9f);
		startY = pY;
		gameState = gs;
	}
	
	@Override
	public final void createBody(PhysicsWorld pPhysicsWorld, FixtureDef fixtureDef) {
			// The size argument is 3/10 of B(): B() = 64 gives 19.2.
			body = org.andengine.d.a.a.d.a(
					pPhysicsWorld, z(), A(), (B()*3f)/10f, 
							BodyDef.BodyType.StaticBody, fixtureDef);
			// Both connector flags are false, so the a(dt) override writes the body's y from A()
			// itself.
			pPhysicsWorld.a(new PhysicsConnector(this, body, false, false));
	}
	
	@Override
	public final void onActivate() {
			a(150l);
			a(new org.andengine.b.b.b.b(
					GameState.getInstance().random.nextFloat()/2f, 
					new org.andengine.b.b.b.a_2() {
						
				@Override
				public void a(org.andengine.b.b.b.b pTimerHandler) {
					ChainEnemy.this.a(new org.andengine.b.b.b.b(1.5f, true, new org.andengine.b.b.b.a_2() {
						
						@Override
						public void a(org.andengine.b.b.b.b pTimerHandler) {
							// With the player 50 away the check fails and nothing starts on this
							// callback.
							if(Math.abs(gameState.player.z()-z()) > 86f) {
								R();
								
								chainPath = 
										new org.andengine.c.a.p(
											new org.andengine.c.a.l(1.0f, startY, startY + 105.0f),
					            			new org.andengine.c.a.c(2.0f),
					            			new org.andengine.c.a.l(1.0f, startY + 105.0f, startY)
					            			);
						        	ChainEnemy.this.a(chainPath);
						        	// The inner object's field a is set to 6.0 once a sequence
						        	// starts, replacing the 1.5 it was built with.
						        	pTimerHandler.a = 6.0f;
							}
						}
					}));
				}
			}));
	}
	
	@Override
	protected final void a(float dt) {
		super.a(dt);
		
		// Only y is rewritten, to A()/32 (A() = 320 gives 10); x keeps the body's current value.
		if(!dead) {
        	//move the spikes
        	body.setTransform(new Vector2(body.getPosition().x, A()/32.0f), 0.0f);
        }
	}
	
	@Override
	public final void onHurt() {
			super.onHurt();
			// countdown goes from 1 to 0 here and counts the kill once; a second hit finds 0 and
			// adds nothing.
			tickCountdown();
			
			d(0);
        	
			body.setActive(false);
	       
	       //stop moving
	       R();
	       Q();
	       a(
	      		new org.andengine.c.a.a_2(0.2f, 1.0f, 0.0f));
	}
	
	@Override
	public final void knockBack(int direction) {
		super.knockBack(direction);
		// super.knockBack has already zeroed countdown, so this onHurt disables the body without
		// counting, and a kill by knockBack never reaches enemiesKilled.
		onHurt();
	}
}
