/*
 * A result-screen button that, once its first touch branch has set pressed, opens the Play Games
 * achievements screen on the second branch, or asks the shared client to connect when it is not
 * yet connected.
 */
package chav.studio.adven.run.level;

import chav.studio.adven.run.manager.GameState;

import com.google.android.gms.games.Games;

final class AchievementsButton extends org.andengine.c.e.c {

    boolean pressed = false;
    final LevelResultScene scene;

    AchievementsButton(final LevelResultScene scene, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, 520.0f, pTextureRegion, pVertexBufferObjectManager);

        this.scene = scene;
    }

    @Override
    public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

        if (pSceneTouchEvent.e()) {
            if(GameState.getInstance().dialogScene != null) GameState.getInstance().dialogScene.e();

            pressed = true;

        } else if (pSceneTouchEvent.f()) {

            // Unlike the restart, level-select and next-level buttons, this does not check
            // scene.inputEnabled, so it can act before the result scene's delayed enable has run.
            if(pressed) {
                if(GameState.getInstance().googleClient.isConnected()) {
                    GameState.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(scene.googleApiClient), 1234567);
                } else {
                    GameState.getInstance().googleClient.connect();
                }
            }
        }

        return true;
    }
}
