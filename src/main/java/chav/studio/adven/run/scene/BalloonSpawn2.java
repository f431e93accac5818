/*
 * This is the listener for a CoinCollector's balloon modifier. Its two-argument callback registers
 * a BalloonRise2 on that same balloon, and the one-argument callback does nothing.
 */
package chav.studio.adven.run.scene;

final class BalloonSpawn2 implements org.andengine.c.a.h.a_2 {
    final CoinCollector collector;
    final org.andengine.c.e.e balloon;

    BalloonSpawn2(CoinCollector c, org.andengine.c.e.e sprite) {
        collector = c;
        balloon = sprite;
    }

    @Override
    public void a(Object o) {}

    @Override
    public void a(org.andengine.g.g.g modifier, Object o) {
        balloon.a(new BalloonRise2(this));
    }
}
