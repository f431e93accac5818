/*
 * A diamond owned by a CoinCollector. On a touch by the living player that passes player.a(this),
 * it hides, plays pickupSound if present and passes 350 to the scene's addScore.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.pickup.DiamondBody;

final class DiamondPickup2 extends DiamondBody {
    final CoinCollector collector;
    boolean collected = false;

    DiamondPickup2(CoinCollector owner, float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
        super(x, y, texture, vbo);
        collector = owner;
    }

    @Override
    public void onPlayerTouch() {
        if (!collected && collector.scene.player.a(this)
                && !collector.scene.player.dead) {
            hide();
            // The collected flag stops a repeat touch from paying the 350 again.
            collected = true;
            if (collector.scene.gameContext.pickupSound != null) {
                collector.scene.gameContext.pickupSound.e();
            }
            collector.scene.addScore(350);
        }
    }
}
