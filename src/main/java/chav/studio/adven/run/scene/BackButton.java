/*
 * Back button at 120, 120 on the level-select screen. When the touch event's f() is true, it
 * releases the cached game state, clears gameContext.levelSelectScene, detaches the level-select
 * scene and asks SceneManager for the main menu. When e() is true, it only calls e() on
 * gameContext.dialogScene if one exists. Every touch returns true, so the event stops here.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.GameActivity;
import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.manager.SceneManager;

final class BackButton extends org.andengine.c.e.c {
	final LevelSelectScene levelSelectScene;
	BackButton(LevelSelectScene levelSelectScene, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(120, 120, pTextureRegion, pVertexBufferObjectManager);
		this.levelSelectScene = levelSelectScene;
	}

	@Override
	public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		if (pSceneTouchEvent.f()) {
			final GameActivity gameActivity = levelSelectScene.gameContext.activity;
			GameState.getInstance().clearMemory();
			levelSelectScene.gameContext.levelSelectScene = null;
			levelSelectScene.gameContext.detachScene(levelSelectScene);
			SceneManager.getInstance().showMainMenu(levelSelectScene.engine);
		}
		else if (pSceneTouchEvent.e()) {
			if (levelSelectScene.gameContext.dialogScene != null) {
				levelSelectScene.gameContext.dialogScene.e();
			}
		}
		return true;
	}
}
