/*
 * Fires the balloon pickup once for a CoinCollector-spawned balloon. When the living player
 * reaches it, the balloon gets a new l modifier and is passed to player.respawnAt with the scene
 * bounds.
 */
package chav.studio.adven.run.scene;

import org.andengine.c.a.l;

final class BalloonRise2 implements org.andengine.b.b.c {
    final BalloonSpawn2 spawn;
    boolean done;

    BalloonRise2(BalloonSpawn2 s) {
        spawn = s;
        done = false;
    }

    @Override
    public void b_() {}

    @Override
    public void a_(float delta) {
        // The done flag limits this to one trigger. The threshold is the balloon's A() minus half
        // its D(), so an A() of 500 and a D() of 60 need a player A() above 470.
        if (!done && spawn.balloon.a(spawn.collector.scene.player)
                && spawn.collector.scene.player.A() > spawn.balloon.A() - spawn.balloon.D() / 2.0f
                && !spawn.collector.scene.player.dead) {
            done = true;
            spawn.balloon.a(new l(2.0f, spawn.balloon.A(), 900.0f));
            spawn.collector.scene.player.respawnAt(spawn.balloon,
                    spawn.collector.scene.cloudsEnterX,
                    spawn.collector.scene.levelEndX,
                    spawn.collector.scene.bonusCameraMaxX);
        }
    }
}
