/*
 * ItemBlock spawns this star in enemyLayer. The first touch by the living player hides it, adds
 * 250 to the score and calls player.startStarPower.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.pickup.StarBody;

final class StarPickup extends StarBody {
    final ItemBlock block;
    boolean collected = false;

    StarPickup(ItemBlock item, float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
        super(x, y, texture, vbo);
        block = item;
    }

    @Override
    public void onPlayerTouch() {
        if (!collected && block.scene.player.a(this)
                && !block.scene.player.dead) {
            hide();
            // Prevents a second 250 and another startStarPower call on later touches.
            collected = true;
            block.scene.addScore(250);
            block.scene.player.startStarPower();
        }
    }
}
