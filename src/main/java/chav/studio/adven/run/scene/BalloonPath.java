/*
 * Listener that, when its a(modifier, data) callback runs, installs a BalloonTrigger on the
 * balloon so the trigger's a_ callback can watch for the player reaching it.
 */
package chav.studio.adven.run.scene;

final class BalloonPath implements org.andengine.c.a.h.a_2{
	final HiddenBlock block;
	final org.andengine.c.e.e balloon;

	BalloonPath(HiddenBlock hiddenBlock, org.andengine.c.e.e balloonSprite) {
		block = hiddenBlock;
		balloon = balloonSprite;
	}

	@Override
	public final void a(org.andengine.g.g.g pModifier, Object pData) {
		balloon.a(new BalloonTrigger(this));
	}

	@Override
	public final void a(Object pData) {

	}
}
