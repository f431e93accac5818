/*
 * Sprite without a physics body that launches itself once, when z() minus the camera's m() falls
 * below 704. At launch it calls H() and registers an i wrapping n(0.2, distance), where distance
 * is G() plus a signed offset. onTick runs on every a(dt) tick, launched or not.
 */
package chav.studio.adven.run.enemy;

import java.util.Random;

public abstract class ShooterEnemy extends org.andengine.c.e.e {

	private boolean launched = false;
	boolean randomDirection;
	
	private org.andengine.b.a.a_2 camera;

	public ShooterEnemy(float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pSpriteGroup, org.andengine.b.a.a_2 camera, boolean random) {
		super(pX, pY, pTextureRegion, pSpriteGroup);
		v();
		
		randomDirection = random;
		this.camera = camera;
		c(pY-(D()/2f));
	}
	
	@Override
	protected final void a(float dt) {
        	int dir = 1;
        	super.a(dt);
        	
    		// launched is never cleared, so this block runs at most once per instance.
    		if(!launched && (z()-camera.m()) < 704f) {
    			launched = true;
    			
    			H();
    			
    			Random random = new Random();
    			new StringBuilder().append(random.nextInt(2));

    			//set a random direction
    			if(randomDirection && random.nextInt(2) == 1) {
    				dir = -1;
    			}
    			
    			float distance;
    			if(randomDirection) {
    				// Offset magnitude is 12 to 19: with G() = 100 the distance lands in 81..88 or
    				// 112..119, depending on dir.
    				float as = 12 + random.nextInt(8);
    				float as2 = dir*as;
    				distance = G()+as2;
    				org.andengine.c.a.n n = new org.andengine.c.a.n(0.2f, distance);
    				a(new org.andengine.c.a.i(n));
    			}
    			else {
    				// Without randomDirection, dir stays 1 and the offset is a fixed 11: G() = 100
    				// gives 111.
    				distance = G()+(11*dir);
    				org.andengine.c.a.n n = new org.andengine.c.a.n(0.2f, distance);
    				a(new org.andengine.c.a.i(n));
    			}
    		}
    		onTick();
	}
	
	public abstract void onTick();

}
