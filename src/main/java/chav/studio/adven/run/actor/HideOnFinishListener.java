/*
 * Modifier listener whose one-argument callback does nothing and whose two-argument callback calls
 * b(false) on the sprite given at construction; the player field is only stored.
 */
package chav.studio.adven.run.actor;

public final class HideOnFinishListener implements org.andengine.c.a.h.a_2 {
	final PlayerSprite player;
	final org.andengine.c.e.e sprite;

	public HideOnFinishListener(final PlayerSprite player, final org.andengine.c.e.e sprite) {
		this.player = player;
		this.sprite = sprite;
	}

	@Override
	public void a(final Object task) {}

	@Override
	public void a(final org.andengine.g.g.g entity, final Object objF) {
		sprite.b(false);
	}
}
