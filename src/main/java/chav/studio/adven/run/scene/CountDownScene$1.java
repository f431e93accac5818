package chav.studio.adven.run.scene;

import chav.studio.adven.run.GameActivity;
import chav.studio.adven.run.manager.GameState;

import org.andengine.c.a.l;

/**
 * Timer callback that ends the countdown by moving both bars.
 */
final class CountDownScene$1 implements org.andengine.b.b.b.a_2 {
	final CountDownScene countDownScene;

	CountDownScene$1(CountDownScene countDownScene) {
		this.countDownScene = countDownScene;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {

		// Both moves last i = 1, but only the floor's move has a listener, so the finishing work
		// runs once.
		float i = 1;
		// Slide the top bar up and the bottom bar down
		countDownScene.background.a(new l(i,
				countDownScene.background.A()
				,countDownScene.background.A()+ countDownScene.background.D()));
		
		countDownScene.floor.a(new l(i,
				countDownScene.floor.A(),
				countDownScene.floor.A()- countDownScene.floor.D(),
				
				new org.andengine.c.a.h.a_2() {

					@Override
					public final void a(Object pItem) {
					}

					@Override
					public final void a(
							org.andengine.g.g.g pModifier, Object pItem) {
						
						// target may be null; it is only touched when set.
						if(countDownScene.target!=null){
							countDownScene.target.k();
							countDownScene.target.e();
						}
						
						countDownScene.scene.o();
						
						// The inventory and overlay are changed only after the floor move has
						// finished.
						GameState.getInstance().inventory.enabled = true;
						GameState.getInstance().textureManager.o.c(0f);
						
						GameActivity activity = GameState.getInstance().activity;
					}
		}));
	}
}
