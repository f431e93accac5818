/*
 * A scene whose init sets aK from a library constant and adds one sprite built from the play
 * button texture; it handles no keys and reports layer STATE_ONE.
 */
package chav.studio.adven.run.scene;

import android.view.KeyEvent;

import chav.studio.adven.run.base.BaseScene;
import chav.studio.adven.run.manager.SceneManager;

/**
 * Scene showing a single full-screen image.
 * 
 */
public final class BlankScene extends BaseScene {
	
	/** Our actual background texture. */
	private org.andengine.c.e.e background;
	
	@Override
	public void init() {

		
		aK = new org.andengine.c.c.a.a_2(org.andengine.g.a.c.a_2.a);

		// The anonymous override calls super.b first, so the base work runs before the extra call
		// on the GL state.
		background = new org.andengine.c.e.e(600, 352, gameContext.playButton, bufferManager) {
			@Override
			protected void b(org.andengine.opengl.util.c pGL, org.andengine.b.a.b pCamera) {
				super.b(pGL, pCamera);
				
				pGL.c();
			}
		};
		c(background);
	}
	
	@Override
	public void onShow() {
		
	}
	
	@Override
	public void dispose() {
		
		// The sprite gets N then V before the scene does the same.
		background.N();
		background.V();
		N();
		V();
	}
	
	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}
	
	@Override
	public int getLayer() {
		return SceneManager.ScreenType.STATE_ONE;
	}
}
