/*
 * Builds a ring of four platform pieces: this one plus three anonymous shapes, each with its own
 * "ground"-tagged Box2D body and a trail back to the centre (startX, startY). Once z() comes
 * within -600..704 of target.m(), a(float) sets every body moving and drives each one through an
 * eight-waypoint loop. At each waypoint it snaps the piece onto the point and gives it the next
 * leg's velocity. The anonymous pieces also drag a player standing on them sideways.
 */
package chav.studio.adven.run.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;


import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.scene.GameLevelScene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;

abstract public class RotatingPlatform extends org.andengine.c.e.a_2{
	/**
	 * Index 0 of segments and bodies is this platform and its body; indexes 1 to 3 are the pieces
	 * built in the constructor, in offset order.
	 */
	private org.andengine.c.e.f [] segments = new org.andengine.c.e.f [4];
	private Body [] ringBodies = new Body [4];
	Body [] bodies = new Body[4];
	org.andengine.c.b.a_2 [] trails = new org.andengine.c.b.a_2[4];
	
	public boolean [] reached = new boolean[4];
	float radius = 200;
	private float speed = 7f;
	int index = 0;
	/**
	 * phases[i] is segment i's step in the eight-step loop; a(float) acts only on the branch
	 * matching it, so each waypoint fires once per lap.
	 */
	int[] phases = {0,0,0,0};
	private int maxPhase = 2;
	private org.andengine.b.a.a_2 target;
	private BodyDef.BodyType bodyType;
	public Body body;
	private float startX;
	private float startY;
	private PlayerSprite player;
	private float offset;
	public boolean ready;
	public boolean active;
	private boolean activated;
	
	public RotatingPlatform(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager,
		PhysicsWorld physicsWorld, BodyDef.BodyType bodyType, FixtureDef wallFixtureDef,
		org.andengine.b.a.a_2 target, PlayerSprite player, GameLevelScene scene, int index){
		
		super(pX, pY, textureRegion, vertexBufferObjectManager);
		this.target = target;
		this.bodyType = bodyType;
		activated = false;
		active = false;
		ready = true;
		aF = false;
	
	// index 0 or below leaves aM alone; otherwise hard mode gives 3, a multiple of 10 gives 4, and
	// anything else gives index/20. So 30 gives 4, 45 gives 2 and 15 gives 0. The ring pieces
	// below get the same rule.
	if(index > 0){
		if (GameState.getInstance().inventory.hardMode){
			this.aM = 3;
		} else if(index%10 == 0){
			this.aM = 4;
		} else {
			this.aM = index/20;
		}
	}
		
		b(z()-radius);
		g(.8f);
		startX = pX;
		startY = pY;
		
		// Every body starts static, and only body gets bodyType at construction; the ring bodies
		// stay StaticBody until activation. PhysicsConnector with true, false copies the body's
		// position to the shape but not its rotation.
		body= org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, wallFixtureDef);
		physicsWorld.a(new PhysicsConnector(this, body, true, false));
			
		// the other three segments sit at the top, right and bottom of the ring
		float [] xOffsets = {0, radius, 0};
		float [] yOffsets = {radius, 0, -radius};
		bodies[0] = body;
		segments[0] = this;
		
		for(int i = 0; i < 3; i++){
			final int which = i+1;
			org.andengine.c.e.f ring = new org.andengine.c.e.f(pX+xOffsets[i], pY+ yOffsets[i], textureRegion, vertexBufferObjectManager){
				boolean touching = false;
				// lastX starts at the piece's z() at construction and is refreshed every step, so
				// z()-lastX is how far the piece moved since the previous step.
				float lastX = z();
				@Override
				protected final void a(float pSecondsElapsed) {
					super.a(pSecondsElapsed);
					
					// carry a player standing on this segment along with its horizontal movement
					if(player.isStandingOn(this) && !player.running && (player.A()-player.D()/2 + D()/2 + 5)> A() && !player.dead){
						// Shifts the player by the same amount and then moves the player's body
						// there too, scaled by 1/32 as every setTransform here is, so the shape
						// and the body stay in step.
						player.b(player.z()+(z()-lastX));
						player.body.setTransform(new Vector2(player.z()/32, player.A()/32),0);
					}
				lastX = z();
				}
			};
			ring.v();
			ring.g(.8f);
			segments[which] = ring;
			Body ringBody = org.andengine.d.a.a.d.a(physicsWorld, ring, BodyDef.BodyType.StaticBody, wallFixtureDef);
			physicsWorld.a(new PhysicsConnector(ring, ringBody, true, false));
			ringBody.setUserData("ground");
			bodies[which] = ringBody;
			if(index > 0){
				if (GameState.getInstance().inventory.hardMode){
					ring.aM = 3;
				} else if(index%10 == 0){
					ring.aM = 4;
				} else {
					ring.aM = index/20;
				}
			}
		}
		org.andengine.c.e.e glow = new org.andengine.c.e.e(pX, pY, GameState.getInstance().titleSprite, vertexBufferObjectManager);
		org.andengine.c.a.n fader = new org.andengine.c.a.n(.05f, 3);
		glow.a(new org.andengine.c.a.i(fader));
		org.andengine.c.e.a_2 ship =this;
		ship.v();
		body.setUserData("ground");
		this.player = player;
		offset = 0;
		
		body.setType(bodyType);
		
		for(int i = 0; i < 4; i++){
			org.andengine.c.b.a_2 trail = new org.andengine.c.b.a_2(segments[i].z(), segments[i].A(), startX, startY, 5, vertexBufferObjectManager);
			trail.a(org.andengine.g.a.c.a_2.b_3);
			scene.c(trail);
			if(i != 0)
				scene.c(segments[i]);
			trails[i] = trail;
		}
		
		scene.c(glow);
		
		
	}
	abstract public void updateState();
	
	
	@Override
	public void a(float pSecondsElapsed){
		super.a(pSecondsElapsed);
		// start moving once the platform comes near the camera
		if(!activated && GameState.getInstance().inventory.platformsEnabled && z() - target.m() < 704 && (z() - target.m()) > -600){
			activated = true;
		// vx[i], vy[i] equal the velocity the loop below sets when a segment enters phase 2i, and
		// phases[i] is set to 2i, so each segment starts on the leg its phase expects. With speed
		// 7 the components are about 2.33 and 4.67.
		float []vx = { (float)1f/3 * speed,  (float)2f/3 * speed,  (float)-1f/3 * speed, (float)-2f/3 * speed};
		float []vy = { (float)2f/3 * speed,  (float)-1f/3*speed,   (float)-2f/3*speed, (float)1f/3* speed};
		for(int i = 0; i < 4; i++){
			if (GameState.getInstance().inventory.hardMode){
				segments[i].aM = 3;
			}
			bodies[i].setType(bodyType);
			bodies[i].setLinearVelocity(vx[i], vy[i]);
			phases[i] = 2*i+0;
		}
		active = true;
	}
	
		updateState();
		if(active){
		// at each point of the path, snap the segment onto it and turn it to the next leg
		for(int i = 0; i < 4; i++){
			trails[i].a(segments[i].z(), segments[i].A(), startX, startY);
			// With radius 200 the waypoints for phases 0 to 7 are (startX-133.3, startY+133.3),
			// (startX, startY+200), (startX+133.3, startY+133.3), (startX+200, startY),
			// (startX+133.3, startY-133.3), (startX, startY-200), (startX-133.3, startY-133.3) and
			// (startX-200, startY). Each branch fires once the segment has passed its waypoint on
			// both axes, then snaps the segment onto that point to cancel drift and sets the next
			// leg's velocity.
			if((segments[i].A() > startY+radius)  && segments[i].z() > startX && phases[i] == 1){
				bodies[i].setTransform(startX/32, (startY+radius)/32, 0);
				bodies[i].setLinearVelocity((float)2f/3 * speed, (float)-1f/3 * speed);
				
					// A player standing on the piece takes the new leg's vertical speed but keeps
					// its own horizontal speed. The turns into phases 6, 7 and 0 don't do this.
					if(player.isStandingOn(segments[i]) && player.idleOnStop && !player.dead){
							player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x, (float)-1f/3* speed));
					}
				phases[i] = 2;
			} 
			
			else if(segments[i].A() < startY && segments[i].z() > startX+radius && phases[i] == 3){
				bodies[i].setTransform((startX+radius)/32, startY/32, 0);
				bodies[i].setLinearVelocity((float)-1f/3 * speed, (float)-2f/3 * speed);
				if(player.isStandingOn(segments[i]) && player.idleOnStop && !player.dead){
					player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x, (float)-2f/3 * speed));
			}
				
				phases[i] = 4;
				}
			
			else if(segments[i].A() < startY-radius && segments[i].z() < startX && phases[i] == 5){
				bodies[i].setTransform(startX/32, (startY-radius)/32, 0);
				bodies[i].setLinearVelocity((float)-2f/3 * speed, (float)1f/3 * speed);
				phases[i] = 6;
			}
			else if(segments[i].A() > startY && segments[i].z() < startX-radius && phases[i] == 7){
				bodies[i].setTransform((startX-radius)/32, startY/32, 0);
				bodies[i].setLinearVelocity((float)1f/3 * speed, (float)2f/3 * speed);
				
				phases[i] = 0;
			}
			else if(segments[i].A() > startY+(float)2f/3 * radius && segments[i].z() > startX- (float)2f/3 * radius && phases[i] == 0){
				bodies[i].setTransform((startX- (float)2f/3 * radius)/32, (startY + (float)2f/3 * radius)/32, 0);
				bodies[i].setLinearVelocity((float)2f/3 * speed, (float)1f/3 * speed);

				if(player.isStandingOn(segments[i]) && player.idleOnStop && !player.dead){
					player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x, (float)1f/3* speed));
				}
				phases[i] = 1;
				
			}
			else if(segments[i].A() < startY+(float)2f/3 * radius && segments[i].z() > startX+ (float)2f/3 * radius && phases[i] == 2){
				bodies[i].setTransform((startX+ (float)2f/3 * radius)/32, (startY+ (float)2f/3 * radius)/32, 0);
				bodies[i].setLinearVelocity((float)1f/3 * speed, (float)-2f/3 * speed);
				if(player.isStandingOn(segments[i]) && player.idleOnStop && !player.dead){
					player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x, (float)-2f/3* speed));
				}	
				phases[i] = 3;
				
			}
			else if(segments[i].A() < startY-(float)2f/3 * radius && segments[i].z() < startX+ (float)2f/3* radius && phases[i] == 4){
				bodies[i].setTransform((startX+ (float)2f/3*radius)/32, (startY-(float)2f/3 * radius)/32, 0);
				bodies[i].setLinearVelocity((float)-2f/3 * speed, (float)-1f/3 * speed);
				if(player.isStandingOn(segments[i]) && player.idleOnStop && !player.dead){
					player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x, (float)-1f/3* speed));
				}	
				phases[i] = 5;
			}
			else if(segments[i].A() > startY-(float)2f/3*radius && segments[i].z() < startX-(float)2f/3*radius && phases[i]== 6){
				bodies[i].setTransform((startX-(float)2f/3 * radius)/32, (startY-(float)2f/3 * radius)/32, 0);
				bodies[i].setLinearVelocity((float)-1f/3 * speed, (float)2f/3 * speed);
				
				phases[i] = 7;
			}
			
		}
		}
	}





}
