/*
 * When called, plays the coinSound of the CoinCollector's game context, and does nothing if that
 * sound is null.
 */
package chav.studio.adven.run.scene;

final class CoinSoundCallback3 implements org.andengine.b.b.b.a_2 {
    final CoinCollector collector;

    CoinSoundCallback3(CoinCollector c) {
        collector = c;
    }

    @Override
    public void a(org.andengine.b.b.b.b handler) {
        if (collector.scene.gameContext.coinSound != null) {
            collector.scene.gameContext.coinSound.e();
        }
    }
}
