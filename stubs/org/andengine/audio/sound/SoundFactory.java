// Stand-in for AndEngine's SoundFactory: a silent Sound from the asset (IOException when missing).
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public final class SoundFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	public static org.andengine.a.c.a_2 createSoundFromAsset(SoundManager soundManager, Context context, String assetPath) throws IOException {
		// The manager is ignored here; AndEngine adds the new sound to it.
		return new org.andengine.a.c.a_2(context, assetBasePath + assetPath);
	}
}
