// Stand-in for AndEngine's SoundFactory: opens the asset (IOException when missing) and returns a silent Sound.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class SoundFactory {

	private static String assetBasePath = "";

	private SoundFactory() {
	}

	public static void setAssetBasePath(String path) {
		if (!path.endsWith("/") && path.length() > 0) {
			throw new IllegalStateException("assetBasePath must end with '/' or be length zero.");
		}
		assetBasePath = path;
	}

	public static org.andengine.a.c.a_2 createSoundFromAsset(SoundManager soundManager, Context context, String assetPath) throws IOException {
		String path = assetBasePath + assetPath;
		InputStream in = context.getAssets().open(path);
		in.close();
		return new org.andengine.a.c.a_2(soundManager, path);
	}
}
