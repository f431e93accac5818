/*
 * Turns contacts with a Breakable into damage. a(Object) marks the block touched, and a(contact,
 * Object) either counts one more hit or, past the limit, breaks the block and updates the scene
 * and player.
 */
package chav.studio.adven.run.actor;

import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.scene.GameLevelScene;

public final class BreakableListener implements org.andengine.c.a.h.a_2{

	final Breakable breakable;
	final GameLevelScene scene;

	
	public BreakableListener(Breakable breakable, GameLevelScene scene) {
		this.breakable = breakable;
		this.scene= scene;
	}

	@Override
	public final void a(Object touched) {
		breakable.touched = true; 
	}

	@Override
	public final void a(org.andengine.g.g.g contact, Object touched) {
		// take another hit, or break the block once it has taken enough
		if(breakable.aM < 2){
			breakable.aM++;
			if(breakable.aM == 0){
				if(GameState.getInstance().breakSound != null)
					GameState.getInstance().breakSound.e();
			}else{
				if(GameState.getInstance().breakSound != null)
					GameState.getInstance().breakSound.e();
			}
		}
		else {
			if(GameState.getInstance().breakSound != null)
				GameState.getInstance().breakSound.e();
			breakable.b(false);
		breakable.body.setActive(false);
		scene.updateBlockBodies(breakable, false);
		scene.player.onGroundLeave();
		scene.groundContacts--;
		// Clamped so that a break while the count is already 0 cannot leave it negative.
		if(scene.groundContacts < 0) scene.groundContacts = 0;
		scene.player.startJumpAnim();
		}
		breakable.touched = false;
	}

}
