/*
 * Clears the ItemBlock's active flag when called, so later coin hits take its final-coin path.
 */
package chav.studio.adven.run.scene;

final class BlockDelayCallback implements org.andengine.b.b.b.a_2 {
    final ItemBlock block;

    BlockDelayCallback(ItemBlock item) {
        block = item;
    }

    @Override
    public void a(org.andengine.b.b.b.b handler) {
        block.active = false;
    }
}
