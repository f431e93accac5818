/*
 * ItemBlock passes this as the listener of the balloon's l modifier. Its two-argument callback
 * registers a BalloonRise on that balloon, and the one-argument callback does nothing.
 */
package chav.studio.adven.run.scene;

final class BalloonSpawn implements org.andengine.c.a.h.a_2 {
    final ItemBlock block;
    final org.andengine.c.e.e balloon;

    BalloonSpawn(ItemBlock item, org.andengine.c.e.e sprite) {
        block = item;
        balloon = sprite;
    }

    @Override
    public void a(Object o) {}

    @Override
    public void a(org.andengine.g.g.g modifier, Object o) {
        balloon.a(new BalloonRise(this));
    }
}
