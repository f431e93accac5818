// Stand-in for AndEngine's MusicFactory: a silent Music from the asset (IOException when missing).
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public final class MusicFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	public static org.andengine.a.b.a_2 createMusicFromAsset(MusicManager musicManager, Context context, String assetPath) throws IOException {
		// The manager is ignored here; AndEngine adds the new music to it.
		return new org.andengine.a.b.a_2(context, assetBasePath + assetPath);
	}
}
