/*
 * ItemBlock spawns this physics-bodied mushroom for an unpowered player. On the first touch by the
 * living player, it hides, sets power state 1, calls GameLevelScene.onPlayerPowerUp and adds 100
 * to the score.
 */
package chav.studio.adven.run.scene;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import chav.studio.adven.run.actor.pickup.MushroomBody;
import org.andengine.extension.physics.box2d.PhysicsWorld;

final class MushroomPickup extends MushroomBody {
    final ItemBlock block;
    boolean collected = false;

    MushroomPickup(ItemBlock item, float x, float y,
                   org.andengine.opengl.c.c.b texture, org.andengine.opengl.d.e vbo, PhysicsWorld world,
                   FixtureDef fixture) {
        super(x, y, texture, vbo, world, fixture);
        block = item;
    }

    @Override
    public void onPlayerTouch() {
        if (!collected && block.scene.player.a(this)
                && !block.scene.player.dead) {
            hide();
            // Set right after hide() so that repeated touches give no further power or score.
            collected = true;
            block.scene.player.setPowerState(1);
            GameLevelScene.onPlayerPowerUp();
            block.scene.addScore(100);
        }
    }
}
