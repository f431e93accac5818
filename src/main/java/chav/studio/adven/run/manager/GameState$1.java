package chav.studio.adven.run.manager;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Iterator;

import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Runnable that destroys every body in the given physics world and then calls its teardown methods
 * in order.
 */
public final class GameState$1 implements Runnable {
	
	final GameState gameState;
	final PhysicsWorld physicsWorld;
	
	public GameState$1(GameState gameState, PhysicsWorld physicsWorld) {
		this.gameState = gameState;
		this.physicsWorld = physicsWorld;
	}
	
	@Override
	public void run() {																
		// Each body is destroyed separately. A failure on one body is caught so the loop continues
		// with the rest.
		Iterator<Body> bodies = physicsWorld.e();
		while(bodies.hasNext()) {
			Body b = bodies.next();
			try {										
				physicsWorld.a(b);
			}
			catch(Exception ex) {
				new StringBuilder("DestroyBody exception: \n").append(ex.toString());
			}
		}					
		
		// These run only after every body has been processed. An exception here propagates out of
		// run().
		physicsWorld.c();
		physicsWorld.b();
		physicsWorld.b_();
		physicsWorld.d();
		
		System.gc();
	}
}
