// Stand-in for AndEngine's MusicFactory: opens the asset (IOException when missing) and returns a silent Music.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class MusicFactory {

	private static String assetBasePath = "";

	private MusicFactory() {
	}

	public static void setAssetBasePath(String path) {
		if (!path.endsWith("/") && path.length() > 0) {
			throw new IllegalStateException("assetBasePath must end with '/' or be length zero.");
		}
		assetBasePath = path;
	}

	public static org.andengine.a.b.a_2 createMusicFromAsset(MusicManager musicManager, Context context, String assetPath) throws IOException {
		String path = assetBasePath + assetPath;
		InputStream in = context.getAssets().open(path);
		in.close();
		return new org.andengine.a.b.a_2(musicManager, path);
	}
}
