/*
 * Builds an overlay with a dimmed backdrop, two bars and a text object. CountDownEnd is a timer
 * callback that starts l modifiers pushing the two bars apart. When the floor bar's modifier
 * finishes, it calls the target's k() and e() if a target is set. It then calls scene.o(), enables
 * the inventory and passes 0 to camera.o.c.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.manager.GameState;

import com.azirlam.gumball.adventures.world.R;

import org.andengine.c.f.b_2;
import org.andengine.c.a.l;

public final class CountDownScene extends org.andengine.c.c.e {
	org.andengine.c.c.e scene;
	org.andengine.a.b.a_2 target;
	private int countdownSeconds = 3;
	private CountDownScene self = this;
	org.andengine.c.b.b background;
	org.andengine.c.b.b floor;
	b_2 countDownText;
	
	public CountDownScene(GameState runner, org.andengine.opengl.d.e vbo) {
		super();
	
		this.aL = false;
		
		final org.andengine.c.b.b dim = new org.andengine.c.b.b(600, 350, 1200, 800, vbo);
		dim.a(org.andengine.g.a.c.a_2.a);
		dim.h(0.3f);
		this.c(dim);
		
		// These two 200-high bars are the ones CountDownEnd moves away by their own height.
		background = new org.andengine.c.b.b(600, 604, 1200,200, vbo);
		background.a(org.andengine.g.a.c.a_2.b_3);
	
		floor = new org.andengine.c.b.b(600, 100, 1200, 200, vbo);
		floor.a(org.andengine.g.a.c.a_2.b_3);
		
		this.c(background);
		this.c(floor);
		
		float textX = 600;
		float textY = 352;
		// The displayed string is the resource text followed by " 99999999".
		countDownText = new b_2(textX ,textY, runner.fontManager, runner.activity.getString(R.string.count_down_scene_text)+" 99999999", 
				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), vbo);
	
		this.c(countDownText);
	}

	/**
	 * Static, so it reaches the scene only through the reference given to its constructor.
	 */
	static final class CountDownEnd implements org.andengine.b.b.b.a_2 {
		final CountDownScene countDownScene;

		CountDownEnd(CountDownScene countDownScene) {
			this.countDownScene = countDownScene;
		}

		@Override
		public final void a(org.andengine.b.b.b.b pTimerHandler) {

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
						
							// target is null-checked but scene is not, so scene must be assigned
							// before this callback runs.
							if(countDownScene.target!=null){
								countDownScene.target.k();
								countDownScene.target.e();
							}
						
							countDownScene.scene.o();
						
							GameState.getInstance().inventory.enabled = true;
							GameState.getInstance().camera.o.c(0f);
						
						}
			}));
		}
	}
}
