/*
 * Numbered level button on the level-select grid. Touch case 0 arms it and calls e() on any dialog
 * scene. Case 1 on an armed button detaches the level-select scene and loads the level. Any other
 * case returns false, leaving the event unconsumed.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.manager.SceneManager;

final class LevelButton extends org.andengine.c.e.c {
	final LevelSelectScene levelSelectScene;
	final int world;
	final int col;
	final int row;
	boolean pressed = false;
	LevelButton(LevelSelectScene levelSelectScene, float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager, int i, int c, int r) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.levelSelectScene = levelSelectScene;
		world = i;
		col = c;
		row = r;
	}

	@Override
	public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		boolean result = true;
		switch (pSceneTouchEvent.d()) {
		case 0:
			if (levelSelectScene.gameContext.dialogScene != null) {
				levelSelectScene.gameContext.dialogScene.e();
			}
			pressed = true;
			break;
		case 1:
			// A case 1 event on a button that never saw case 0 is ignored.
			if (pressed) {
				levelSelectScene.gameContext.levelSelectScene = null;
				levelSelectScene.gameContext.detachScene(levelSelectScene);
				// The selectedLevel field is set to the level number, the same value passed to loadLevel.
				levelSelectScene.gameContext.selectedLevel = world*20 + (col+1) + row*5;
				SceneManager.getInstance().loadLevel(levelSelectScene.engine, world*20 + (col+1) + row*5);
			}
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
}
