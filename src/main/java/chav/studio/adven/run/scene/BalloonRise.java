/*
 * Fires the balloon pickup once: when the player reaches the balloon, the balloon gets a new l
 * modifier and is passed, with three scene bounds, to player.respawnAt.
 */
package chav.studio.adven.run.scene;

import org.andengine.c.a.l;

final class BalloonRise implements org.andengine.b.b.c {
    final BalloonSpawn spawn;
    boolean done;

    BalloonRise(BalloonSpawn s) {
        spawn = s;
        done = false;
    }

    @Override
    public void b_() {}

    @Override
    public void a_(float delta) {
        // The done flag keeps this to one trigger. The threshold is the balloon's A() minus half
        // its D(), so a balloon A() of 500 and D() of 60 needs a player A() above 470.
        if (!done && spawn.balloon.a(spawn.block.scene.player)
                && spawn.block.scene.player.A() > spawn.balloon.A() - spawn.balloon.D() / 2.0f
                && !spawn.block.scene.player.dead) {
            done = true;
            spawn.balloon.a(new l(2.0f, spawn.balloon.A(), 900.0f));
            spawn.block.scene.player.respawnAt(spawn.balloon,
                    spawn.block.scene.cloudsEnterX,
                    spawn.block.scene.levelEndX,
                    spawn.block.scene.bonusCameraMaxX);
        }
    }
}
