/*
 * ItemBlock spawns this power-up for an already powered player. A touch counts only after the
 * position check; the pickup then hides, raises the power state, refreshes the player animation,
 * calls onPlayerPowerUp and scores 100.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.pickup.BalloonBody;

final class MushroomPickupBig extends BalloonBody {
    final ItemBlock block;
    boolean collected = false;

    MushroomPickupBig(ItemBlock item, float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
        super(x, y, texture, vbo);
        block = item;
    }

    @Override
    public void onPlayerTouch() {
        if (!collected && block.scene.player.a(this)
                && !block.scene.player.dead) {
            // Player must be at or above the pickup and horizontally within its bounds
            if (block.scene.player.A() >= A() &&
                    block.scene.player.z() + 10.0f > z() - B() / 2.0f &&
                    block.scene.player.z() - 10.0f < z() + B() / 2.0f) {
                hide();
                // This is set only after the position check passes, so a touch from the wrong spot
                // can still count on a later touch.
                collected = true;
                // Power 0 becomes 1 and any positive level becomes 2. A negative powerLevel
                // matches neither branch and leaves the state unchanged.
                if (block.scene.player.powerLevel == 0) {
                    block.scene.player.setPowerState(1);
                } else if (block.scene.player.powerLevel > 0) {
                    block.scene.player.setPowerState(2);
                }
                block.scene.player.updateAnimation();
                GameLevelScene.onPlayerPowerUp();
                block.scene.addScore(100);
            }
        }
    }
}
