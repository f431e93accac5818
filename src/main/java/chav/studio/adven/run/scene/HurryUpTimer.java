package chav.studio.adven.run.scene;

import com.azirlam.gumball.adventures.world.R;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.f.b_2;

/**
 * Timer callback for the level countdown; it does nothing while levelDecided is set.
 */
final class HurryUpTimer implements org.andengine.b.b.b.a_2 {
	final GameLevelScene levelScene;
	boolean hurryShown;
	HurryUpTimer(GameLevelScene levelScene) {
		this.levelScene = levelScene;
		hurryShown = false;
	}
	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		if (!levelScene.levelDecided) {
			if (levelScene.timeLeft > 0) {
				// Once timeLeft reaches 50, the hurry-up pulse, text and sound start one time,
				// guarded by hurryShown.
				if (levelScene.timeLeft <= 50 && !hurryShown) {
					levelScene.timeText.a(new org.andengine.c.a.i(
							new p(new o(0.9f, 1f, 1.1f)
								, new o(0.9f, 1.1f, 1f))));
					hurryShown = true;
					final b_2 hurryText = new b_2(600, 450, levelScene.gameContext.fontManager, 
							levelScene.gameContext.activity.getString(R.string.hurry_up), levelScene.bufferManager);
					levelScene.hudScene.c(hurryText);
					if (levelScene.gameContext.hurryUpSound != null) {
						levelScene.gameContext.hurryUpSound.e();
					}
					
					// after a delay, apply a modifier to the hurry-up text
					levelScene.a(new org.andengine.c.a.c(2f, new org.andengine.c.a.h.a_2() {
						@Override
						public void a(Object s) {
						}
						@Override
						public void a(org.andengine.g.g.g pTarget, Object pUserData) {
							// Two seconds later the hurry text fades from 1 to 0 over 5 seconds.
							hurryText.a(new org.andengine.c.a.a_2(5.f, 1f, 0.f));
						}
					}));
				}
				levelScene.timeText.a(levelScene.gameContext.activity.getString(R.string.time)+"\n"+levelScene.timeLeft);
			} else {
				// ran out of time
				levelScene.gameOver(true, true);
			}
			// The count drops even after gameOver fires, so on later ticks with levelDecided still
			// false, timeLeft goes negative and gameOver runs again.
			levelScene.timeLeft--;
		}
	}
	
}
