/*
 * ItemBlock schedules this after a coin hit. When called, it plays the game context's coinSound,
 * or does nothing if that sound is null.
 */
package chav.studio.adven.run.scene;

final class CoinSoundCallback implements org.andengine.b.b.b.a_2 {
    final ItemBlock block;

    CoinSoundCallback(ItemBlock item) {
        block = item;
    }

    @Override
    public void a(org.andengine.b.b.b.b handler) {
        if (block.scene.gameContext.coinSound != null) {
            block.scene.gameContext.coinSound.e();
        }
    }
}
