/*
 * ItemBlock spawns this diamond. On a touch by the living player that passes player.a(this), it
 * hides, plays pickupSound if present and passes 350 to addScore.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.pickup.DiamondBody;

final class DiamondPickup extends DiamondBody {
    final ItemBlock block;
    boolean collected = false;

    DiamondPickup(ItemBlock item, float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
        super(x, y, texture, vbo);
        block = item;
    }

    @Override
    public void onPlayerTouch() {
        if (!collected && block.scene.player.a(this)
                && !block.scene.player.dead) {
            hide();
            // The collected flag stops a second payout if onPlayerTouch runs again after hide().
            collected = true;
            if (block.scene.gameContext.pickupSound != null) {
                block.scene.gameContext.pickupSound.e();
            }
            block.scene.addScore(350);
        }
    }
}
