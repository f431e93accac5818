/*
 * A result-screen button that, once input is enabled, resets the camera, calls prepare, disposes
 * of the finished level scene and loads the level numbered one higher.
 */
package chav.studio.adven.run.level;

import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.manager.SceneManager;
import chav.studio.adven.run.scene.GameLevelScene;

final class NextLevelButton extends org.andengine.c.e.c {

    boolean pressed = false;
    final GameState gameState;
    final LevelResultScene scene;
    final GameLevelScene level;
    final int levelNumber;

    NextLevelButton(final LevelResultScene scene, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, final GameState gameState, final GameLevelScene level, final int levelNumber) {
        super(pX, -20.0f, pTextureRegion, pVertexBufferObjectManager);

        this.scene = scene;
        this.gameState = gameState;
        this.level = level;
        this.levelNumber = levelNumber;
    }

    @Override
    public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

        if (pSceneTouchEvent.e()) {
            if(GameState.getInstance().dialogScene != null) GameState.getInstance().dialogScene.e();
            pressed = true;

        } else if (pSceneTouchEvent.f()) {
            // Requires the first touch branch to have set pressed and the result scene's delayed
            // timer to have set inputEnabled.
            if (pressed && scene.inputEnabled) {

                gameState.camera.a(0f, 1200, 704);
                gameState.camera.p = null;
                gameState.camera.a(600, 352);

                // prepare runs before dispose2 and the load, the same order LevelSelectButton uses
                // before showing the map.
                GameState.getInstance().prepare();

                level.dispose2();

                GameState.getInstance().tutorialShown = false;
                // levelNumber + 1 is passed as is; after level 20 the next load is level 21, which
                // LevelResultScene files under world index 1.
                SceneManager.getInstance().loadLevel(gameState.engine, levelNumber + 1);
            }
        }

        return true;
    }
}
