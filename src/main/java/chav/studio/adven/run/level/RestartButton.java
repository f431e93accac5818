/*
 * A result-screen button that, once input is enabled, resets the camera, disposes of the finished
 * level scene and starts the same level again.
 */
package chav.studio.adven.run.level;

import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.manager.SceneManager;
import chav.studio.adven.run.scene.GameLevelScene;

final class RestartButton extends org.andengine.c.e.c {

    /**
     * Set by the first touch branch and never cleared in this class.
     */
    boolean pressed = false;
    final GameState gameState;
    final LevelResultScene scene;
    final GameLevelScene level;
    final int levelNumber;

    RestartButton(final LevelResultScene scene, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, final GameState gameState, final GameLevelScene level, final int levelNumber) {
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
            // Releases that come before LevelResultScene's delayed timer sets inputEnabled are
            // ignored, even when pressed is set.
            if (pressed && scene.inputEnabled) {

                // The camera calls match NextLevelButton's, but here no prepare call comes before
                // dispose2.
                gameState.camera.a(0f, 1200, 704);
                gameState.camera.p = null;
                gameState.camera.a(600, 352);

                level.dispose2();
                GameState.getInstance().tutorialShown = false;
                // startLevel gets the unchanged levelNumber, unlike NextLevelButton's loadLevel
                // with levelNumber + 1.
                SceneManager.getInstance().startLevel(gameState.engine, levelNumber);
            }
        }

        return true;
    }
}
