/*
 * Loading screen that shows the shared transition backdrop at 1200 by 704 with the localized
 * loading text centred on it. onShow does nothing, getLayer reports LOADING and handleKeyEvent
 * returns false for every key.
 */
package chav.studio.adven.run.scene;

import android.view.KeyEvent;

import chav.studio.adven.run.base.BaseScene;
import chav.studio.adven.run.manager.SceneManager;

import com.azirlam.gumball.adventures.world.R;

import org.andengine.c.f.b_2;

public final class LoadingScene extends BaseScene {
	org.andengine.c.e.e loadingBackground;
	@Override
	public void init() {
		loadingBackground = new org.andengine.c.e.e(600, 352, 1200, 704, gameContext.sceneTransitionB, bufferManager)
		{
			@Override
			protected final void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
				super.b(pGLState, pCamera);
				// Same c() call after the inherited draw step as the level-select backdrop.
				pGLState.c();
			}
		};
		this.c(loadingBackground);
		this.c(new b_2(600, 352, gameContext.loadingFont, activity.getString(R.string.loading), bufferManager));
	}

	@Override
	public void onShow() {
		
	}

	@Override
	public int getLayer() {
		return SceneManager.ScreenType.LOADING;
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean handleKeyEvent(int ascii, KeyEvent e) {
		return false;
	}

}
