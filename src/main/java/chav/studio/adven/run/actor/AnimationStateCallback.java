/*
 * Timer callback that resets the player's aM after a timed effect, choosing by the body's current
 * velocity and by the state saved when the callback was built.
 */
package chav.studio.adven.run.actor;

import org.andengine.b.b.b.b;

/**
 * Restores the player's animation state from its current velocity.
 */
public final class AnimationStateCallback implements org.andengine.b.b.b.a_2 {
	final PlayerSprite player;
	final int state;

	public AnimationStateCallback(final PlayerSprite player, final int savedState) {
		this.player = player;
		this.state = savedState;
	}

	@Override
	public void a(final b pTimerState) {
		if (player.body.getLinearVelocity().x != 0) {
			if (player.body.getLinearVelocity().y == 0) {
				player.updateAnimation();
			} else {
				player.playRunAnim();
			}
		} else {
			// With no horizontal speed, states 21 and 10 always reset to 11 (powerLevel 2) or 0;
			// any other saved state is kept only while the body still moves vertically.
			if (state != 21 && state != 10) {
				if (player.body.getLinearVelocity().y == 0) {
					if (player.powerLevel == 2) {
						player.aM = 11;
					} else {
						player.aM = 0;
					}
				} else {
					player.aM = state;
				}
			} else {
				if (player.powerLevel == 2) {
					player.aM = 11;
				} else {
					player.aM = 0;
				}
			}
		}
	}
}
