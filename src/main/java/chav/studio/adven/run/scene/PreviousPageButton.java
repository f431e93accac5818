/*
 * Page button at y 370 on the level-select screen. On an f() touch it steps currentPage back,
 * clears pageChanging and slides worldScene 1200 units right, one world's width, from its current
 * x. On an e() touch it only calls e() on any dialog scene.
 */
package chav.studio.adven.run.scene;

import org.andengine.c.a.k;

final class PreviousPageButton extends org.andengine.c.e.c {
	final LevelSelectScene levelSelectScene;
	PreviousPageButton(LevelSelectScene levelSelectScene, float pX,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, 370, pTextureRegion, pVertexBufferObjectManager);
		this.levelSelectScene = levelSelectScene;
	}

	@Override
	public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		if (pSceneTouchEvent.f()) {
			// Only worlds after the first get this button, so currentPage stays at or above 0.
			levelSelectScene.currentPage--;
			levelSelectScene.pageChanging = false;
			levelSelectScene.worldScene.a(new k(
					levelSelectScene.worldScene.z(), 
					levelSelectScene.worldScene.z() + 1200, org.andengine.g.g.a.d.a()));
		}
		else if (pSceneTouchEvent.e()) {
			if (levelSelectScene.gameContext.dialogScene != null) {
				levelSelectScene.gameContext.dialogScene.e();
			}
		}
		return true;
	}
}
