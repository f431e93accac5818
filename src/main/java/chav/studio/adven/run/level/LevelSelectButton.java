/*
 * A result-screen button that, once the result scene enables input, resets the camera, selects the
 * finished level's world, disposes of the level scene and shows the world map.
 */
package chav.studio.adven.run.level;

import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.manager.SceneManager;
import chav.studio.adven.run.scene.GameLevelScene;

final class LevelSelectButton extends org.andengine.c.e.c {

    boolean pressed = false;
    final GameState gameState;
    final LevelResultScene scene;
    final GameLevelScene level;
    final int levelNumber;

    LevelSelectButton(final  LevelResultScene scene, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, final GameState gameState, final int levelNumber, final GameLevelScene level) {
        // Only the first coordinate comes from the caller; the second is fixed at -20 for all
        // three navigation buttons.
        super(pX, -20.0f, pTextureRegion, pVertexBufferObjectManager);

        this.scene = scene;
        this.gameState = gameState;
        this.levelNumber = levelNumber;
        this.level = level;
    }

    @Override
    public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
         super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

        if (pSceneTouchEvent.e()) {
            if(GameState.getInstance().dialogScene != null) GameState.getInstance().dialogScene.e();
            pressed = true;

        } else if (pSceneTouchEvent.f()) {
            // Both a prior first-branch event and scene.inputEnabled are needed, so releases
            // during the result delay do nothing.
            if (pressed && scene.inputEnabled) {

                gameState.camera.a((org.andengine.b.a.a.a_2) null);
                gameState.camera.a(0f, 1200, 704);
                gameState.camera.p = null;
                gameState.camera.a(600, 160 + 80);
                // Level 21 gives world 1, the same (level - 1) / 20 index that LevelResultScene
                // uses for its "points" key.
                GameState.getInstance().selectedWorld = (levelNumber - 1) / 20;
                GameState.getInstance().prepare();

                level.dispose2();
                GameState.getInstance().tutorialShown = false;
                SceneManager.getInstance().showMap(gameState.engine);
            }
        }

        return true;
    }
}
