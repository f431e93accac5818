/*
 * A power-up owned by a CoinCollector. A touch counts only after the position check; it then
 * hides, raises the power state, refreshes the player animation, calls onPlayerPowerUp and scores
 * 100.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.pickup.BalloonBody;

final class MushroomPickupBig2 extends BalloonBody {
    final CoinCollector collector;
    boolean collected = false;

    MushroomPickupBig2(CoinCollector owner, float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
        super(x, y, texture, vbo);
        collector = owner;
    }

    @Override
    public void onPlayerTouch() {
        if (!collected && collector.scene.player.a(this)
                && !collector.scene.player.dead) {
            // Player must be at or above the pickup and horizontally within its bounds
            if (collector.scene.player.A() >= A() &&
                    collector.scene.player.z() + 10.0f > z() - B() / 2.0f &&
                    collector.scene.player.z() - 10.0f < z() + B() / 2.0f) {
                hide();
                // This is set only after the position check passes, so a touch from the wrong spot
                // can still count on a later touch.
                collected = true;
                // Power 0 becomes 1 and any positive level becomes 2. A negative powerLevel
                // matches neither branch and leaves the state unchanged.
                if (collector.scene.player.powerLevel == 0) {
                    collector.scene.player.setPowerState(1);
                } else if (collector.scene.player.powerLevel > 0) {
                    collector.scene.player.setPowerState(2);
                }
                collector.scene.player.updateAnimation();
                GameLevelScene.onPlayerPowerUp();
                collector.scene.addScore(100);
            }
        }
    }
}
