/*
 * Moves one platform along a zigzag. Once z() comes within -600..704 of target.m(), the platform
 * gets velocity (6, 6). Each time A() enters the next band of segmentLength above or below
 * originY, the horizontal velocity flips and x is snapped to one of two columns. At the top band
 * and below originY the vertical velocity flips as well, so the platform climbs four bands, comes
 * back down and repeats. updateState runs after this movement on every step.
 */
package chav.studio.adven.run.actor;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;


import chav.studio.adven.run.manager.GameState;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

abstract public class ZigzagPlatform extends org.andengine.c.e.a_2{
	
	private int index = -1;
	float range = 200;
	float segmentLength = 130;
	int stage = 0;
	private int direction =1;
	private org.andengine.b.a.a_2 target; 
	private BodyDef.BodyType bodyType;
	public Body body;
	private float originX;
	private float originY;
	private PlayerSprite player;
	private float lastY;
	public boolean active;
	private boolean spawned;
	public boolean forward;
	
	
	public ZigzagPlatform(float pX, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager,
		PhysicsWorld physicsWorld, BodyDef.BodyType bodyType, FixtureDef wallFixtureDef,
		org.andengine.b.a.a_2 target, PlayerSprite player, int index){
		
		// The platform always starts at height 50, which becomes originY; pX is the only position
		// taken from the caller.
		super(pX, 50, textureRegion, vertexBufferObjectManager);
		this.target = target;
		this.bodyType = bodyType;
		this.index  =index;
		spawned = false;
		active = false;
		forward = true;
		this.aF = false;
		
		aM = 0;
		if(index > 0){
			if (GameState.getInstance().inventory.hardMode){
				this.aM = 3;
			} else if(index%10 == 0){
				this.aM = 4;
			} else {
				this.aM = index/20;
			}
		}
		originX = pX;
		originY = 50;
		body = org.andengine.d.a.a.d.a(physicsWorld, this, bodyType, wallFixtureDef);
		v();
		physicsWorld.a(new PhysicsConnector(this, body));
		body.setUserData("ground");
		this.player = player;
		lastY = 0;
		// originX is re-read after b(...), so placeAt's two columns are originX and
		// originX+segmentLength, 130 apart; the body is then moved to match.
		b(z()-segmentLength/2);
		originX = z();
		body.setTransform(z()/32, A()/32, 0);
		
		

	}
	abstract public void updateState();
	
	
	@Override
	public void a(float pSecondsElapsed){
		super.a(pSecondsElapsed);
		// start moving once the platform comes near the camera
		if(GameState.getInstance().inventory.platformsEnabled && !spawned && z() - target.m() < 704 && (z() - target.m()) > -600){
			spawned = true;
			
			body.setType(bodyType);
			if (GameState.getInstance().inventory.hardMode){
				this.aM = 3;
			}
			
			active = true;
			body.setLinearVelocity(6,6);
		
		}
	
	
		// each band of height flips the horizontal direction; the top and bottom also flip the vertical one
		if(active){
			  // With originY 50 and segmentLength 130, the turns happen as A() passes 180, 310 and
			  // 440 going up. The platform reverses between 570 and 700, then passes 440, 310 and
			  // 180 going down and reverses between -80 and 50. A turn fires only while A() is
			  // inside its band and stage matches, so each turn fires once per lap.
			  if((A() > originY+segmentLength) && (A() < originY+segmentLength*2) && stage == 0){
				  body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
				  stage = 1;
				  placeAt(false);
			  }else if((A() > originY+segmentLength*2) && (A() < originY+segmentLength*3) && stage == 1){
				  body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
				  stage = 2;
				  placeAt(true);
			  }else if((A() > originY+segmentLength*3) && (A() < originY+segmentLength*4) && stage == 2){
				  body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
				  stage = 3;
				  placeAt(false);
			  }else if((A() > originY+segmentLength*4) && (A() < originY+segmentLength*5) && stage == 3){
				  body.setLinearVelocity(-body.getLinearVelocity().x, -body.getLinearVelocity().y);
				  // forward stays false while the platform descends and becomes true again after
				  // the bottom reversal.
				  forward = false;
				  stage = 4;
				  placeAt(true);
			  }else if((A() < originY+segmentLength*3) && (A() > originY+segmentLength*2) && stage == 4){
				  body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
				  stage = 5;
				  placeAt(false);
			  }else if((A() < originY+segmentLength*2) && (A() > originY+1*segmentLength) && stage == 5){
				  body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
				  stage = 6;
				  placeAt(true);
			  }else if((A() < originY+segmentLength*1) && (A() > originY+0*segmentLength) && stage == 6){
				  body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
				  stage = 7;
				  placeAt(false);
			  }else if((A() < originY) && (A() > originY+-1*segmentLength) && stage == 7){
				  body.setLinearVelocity(-body.getLinearVelocity().x, -body.getLinearVelocity().y);
				  forward = true;
				  stage = 0;
				  placeAt(true);
			  }
		}
		updateState();
	}
	/**
	 * Keeps the current A() and corrects only x: true snaps to originX, false to
	 * originX+segmentLength, each scaled by 1/32 for the body.
	 */
	private void placeAt(boolean start){
		if(start)
			body.setTransform(originX/32, (A())/32, 0);
		else
		body.setTransform((originX+segmentLength)/32, (A())/32, 0);
	}
}
