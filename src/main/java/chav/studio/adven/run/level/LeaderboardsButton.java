/*
 * A result-screen button that, after its first touch branch sets pressed, opens the Play Games
 * screen listing every leaderboard, or asks the shared client to connect when it is not connected.
 */
package chav.studio.adven.run.level;

import chav.studio.adven.run.manager.GameState;

import com.google.android.gms.games.Games;

final class LeaderboardsButton extends org.andengine.c.e.c {

    /**
     * Set by the first touch branch and never cleared here, so every later event reaching the
     * second branch repeats the action.
     */
    boolean pressed = false;
    final LevelResultScene scene;

    LeaderboardsButton(final LevelResultScene scene, final float pX, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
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

            if(pressed) {
                if(GameState.getInstance().googleClient.isConnected()) {
                    // Both the connection check and the intent use GameState's client; the request
                    // code goes to startActivityForResult unchanged.
                    GameState.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameState.getInstance().googleClient), 123456);
                } else {
                    GameState.getInstance().googleClient.connect();
                }
            }
        }

        return true;
    }
}
