/*
 * A physics-bodied mushroom owned by a CoinCollector. On the first touch by the living player, it
 * hides, sets power state 1, calls GameLevelScene.onPlayerPowerUp and adds 100 to the score.
 */
package chav.studio.adven.run.scene;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import chav.studio.adven.run.actor.pickup.MushroomBody;
import org.andengine.extension.physics.box2d.PhysicsWorld;

final class MushroomPickup2 extends MushroomBody {
    final CoinCollector collector;
    boolean collected = false;

    MushroomPickup2(CoinCollector owner, float x, float y, org.andengine.opengl.c.c.b texture,
                    org.andengine.opengl.d.e vbo, PhysicsWorld world, FixtureDef fixture) {
        super(x, y, texture, vbo, world, fixture);
        collector = owner;
    }

    @Override
    public void onPlayerTouch() {
        if (!collected && collector.scene.player.a(this)
                && !collector.scene.player.dead) {
            hide();
            // Set right after hide() so that repeated touches give no further power or score.
            collected = true;
            collector.scene.player.setPowerState(1);
            GameLevelScene.onPlayerPowerUp();
            collector.scene.addScore(100);
        }
    }
}
