/*
 * Store button at 1080, 120 on the level-select screen. On an f() touch it builds a StoreScene for
 * the current page, passes it to the level-select scene's a(storeScene, false, true, true) and
 * sets storeOpen. On an e() touch it only calls e() on any dialog scene.
 */
package chav.studio.adven.run.scene;

final class StartGameButton extends org.andengine.c.e.c {
	final LevelSelectScene levelSelectScene;
	StartGameButton(LevelSelectScene levelSelectScene, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(1080, 120, pTextureRegion, pVertexBufferObjectManager);
		this.levelSelectScene = levelSelectScene;
	}

	@Override
	public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		if (pSceneTouchEvent.f()) {
			new StringBuilder().append(levelSelectScene.currentPage);
			StoreScene storeScene = new StoreScene(levelSelectScene.camera, levelSelectScene.gameContext, 
					levelSelectScene.bufferManager, levelSelectScene, levelSelectScene.engine, 
					false, levelSelectScene.currentPage, null, false);
			levelSelectScene.a(storeScene, false, true, true);
			
			// Set once the store scene has been handed over, so LevelSelectScene.onShow skips
			// clearing memory and showing the main menu.
			LevelSelectScene.storeOpen = true;
		}
		else if (pSceneTouchEvent.e()) {
			if (levelSelectScene.gameContext.dialogScene != null) {
				levelSelectScene.gameContext.dialogScene.e();
			}
		}
		return true;
	}
}
