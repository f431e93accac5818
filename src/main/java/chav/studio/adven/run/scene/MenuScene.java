package chav.studio.adven.run.scene;

import android.content.SharedPreferences;

import chav.studio.adven.run.manager.GameState;

import com.azirlam.gumball.adventures.world.R;

/**
 * The coin purse on the level select: a "coins N" label at the top right of the page layer. Once
 * the store over it has closed, the label reads the purse again, which the store may have changed.
 */
final class MenuScene {

	/**
	 * Rebuilt only when the purse differs from the last value shown, not on every frame.
	 */
	private final org.andengine.c.f.b_2 coinsText;
	private final SharedPreferences playPrefs;
	/**
	 * Last purse value written into the label; compared each frame so the text is only replaced on
	 * a change.
	 */
	private int shown;

	MenuScene(org.andengine.opengl.d.e bufferManager, final org.andengine.c.c.e scene, org.andengine.c.a_2 layer) {
		final GameState game = GameState.getInstance();
		// Mode 0 is a private preferences file; the store and this label share the
		// "coinsCollectedGP" key, which reads 0 until first written.
		playPrefs = game.activity.getSharedPreferences("play_games", 0);
		shown = playPrefs.getInt("coinsCollectedGP", 0);
		coinsText = new org.andengine.c.f.b_2(1040, 660, game.fontManager,
				game.activity.getString(R.string.coins) + " " + shown, 24,
				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), bufferManager);
		coinsText.g(.75f);
		layer.c(coinsText);
		// Runs every frame for as long as the scene updates.
		scene.registerUpdateHandler(new org.andengine.b.b.c() {
			@Override
			public void a_(float pSecondsElapsed) {
				// While a child scene (the store) is open the label is left alone; the purse is
				// read again once it closes.
				if (!scene.hasChildScene() && shown != playPrefs.getInt("coinsCollectedGP", 0)) {
					shown = playPrefs.getInt("coinsCollectedGP", 0);
					coinsText.a(game.activity.getString(R.string.coins) + " " + shown);
				}
			}

			@Override
			public void b_() {
			}
		});
	}
}
