/*
 * Callbacks tied to one falling block and the player: a() plays the fall sound when GameState has
 * it loaded, and c() shows tile 0, bounces a player standing near the block's middle, and sets the
 * block back at restY half a second later.
 */
package chav.studio.adven.run.actor;

import org.andengine.b.b.b.b;

import chav.studio.adven.run.manager.GameState;

public final class FallingBlockTimer implements org.andengine.c.e.a_2.a_3 {
	final FallingBlock fallingBlock;
	final PlayerSprite player;

	public FallingBlockTimer(FallingBlock fallingBlock, PlayerSprite player) {
		this.fallingBlock = fallingBlock;
		this.player = player;
	}
	
	@Override
	public final void a() {
		if(GameState.getInstance().fallBlockSound != null)
			GameState.getInstance().fallBlockSound.e();
	}

		@Override
		public final void b() {
		}

		@Override
		public final void a(int profileLevel) {
		}
	

	@Override
	public final void c() {
		fallingBlock.aM = 0;
		// bounce a player standing close to the block's centre
		if(player.isStandingOn(fallingBlock) && Math.abs(player.z()-fallingBlock.z())< 50){
			if(GameState.getInstance().bounceSound != null)
				GameState.getInstance().bounceSound.e();
			// Sets an upward speed of 60, well above the 28 that a trampoline gives in
			// GameLevelScene.
			player.body.setLinearVelocity(0, 60);
		}
			// put the block back at its resting height after half a second
			fallingBlock.a(new b(.5f, new org.andengine.b.b.b.a_2(){
				@Override
				public final void a(b pTimerHandler) {
					fallingBlock.body.setTransform(fallingBlock.body.getPosition().x,
							fallingBlock.restY, 0);
					
				}}));
			
			// Cleared at once, before the half-second timer puts the body back at restY.
			fallingBlock.landed = false;
		
		
	}
}
