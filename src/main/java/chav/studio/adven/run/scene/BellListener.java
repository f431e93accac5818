/*
 * Reaches the coin sound through the hidden block's level scene and skips playback when that sound
 * is null.
 */
package chav.studio.adven.run.scene;

//Plays a sound when the timer fires
final class BellListener implements org.andengine.b.b.b.a_2 {
	final HiddenBlock block;

	BellListener(HiddenBlock block) {
		this.block = block;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		if (block.levelScene.gameContext.coinSound!=null) block.levelScene.gameContext.coinSound.e();
	}

}
