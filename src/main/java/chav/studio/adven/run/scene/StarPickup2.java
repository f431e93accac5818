/*
 * A star owned by a CoinCollector. The first touch by the living player hides it, adds 250 to the
 * score and calls player.startStarPower.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.pickup.StarBody;

final class StarPickup2 extends StarBody {
    final CoinCollector collector;
    boolean collected = false;

    StarPickup2(CoinCollector owner, float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
        super(x, y, texture, vbo);
        collector = owner;
    }

    @Override
    public void onPlayerTouch() {
        if (!collected && collector.scene.player.a(this)
                && !collector.scene.player.dead) {
            hide();
            // Prevents a second 250 and another startStarPower call on later touches.
            collected = true;
            collector.scene.addScore(250);
            collector.scene.player.startStarPower();
        }
    }
}
