// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the image in assets (a missing asset fails).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;

public final class BitmapTextureAtlasTextureRegionFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		if (!path.endsWith("/") && path.length() > 0) {
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be length zero.");
		}
		assetBasePath = path;
	}

	public static String getAssetBasePath() {
		return assetBasePath;
	}

	/** A region the size of the image; it is a one-tile TiledTextureRegion, as the project's code assigns it to either type. */
	public static org.andengine.opengl.c.c.c createFromAsset(Texture atlas, Context context, String assetPath) {
		return createTiledFromAsset(atlas, context, assetPath, 1, 1);
	}

	public static org.andengine.opengl.c.c.c createTiledFromAsset(Texture atlas, Context context, String assetPath, int tileColumns, int tileRows) {
		String path = assetBasePath + assetPath;
		int[] size = readImageSize(context.getAssets(), path);
		// Each region keeps texture position 0,0, because the builder never places it. In
		// AndEngine, building the atlas sets where each region sits.
		org.andengine.opengl.c.c.c region = new org.andengine.opengl.c.c.c(atlas, path, 0, 0, size[0], size[1], tileColumns, tileRows);
		addToAtlas(atlas, region);
		return region;
	}

	private static void addToAtlas(Texture atlas, org.andengine.opengl.c.c.b region) {
		if (atlas instanceof org.andengine.opengl.c.a.a.a_2) {
			((org.andengine.opengl.c.a.a.a_2) atlas).addRegion(region);
		}
	}

	/** Width and height of an image asset: read from the PNG header, else decoded bounds. */
	private static int[] readImageSize(AssetManager assets, String path) {
		try (InputStream in = assets.open(path)) {
			byte[] head = new byte[24];
			int n = 0;
			while (n < head.length) {
				int r = in.read(head, n, head.length - n);
				if (r < 0) {
					break;
				}
				n += r;
			}
			if (n == 24 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
				return new int[] { readInt(head, 16), readInt(head, 20) };
			}
		} catch (IOException e) {
			// An asset that cannot be opened throws here, while AndEngine only logs the failure.
			throw new IllegalArgumentException("Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + path, e);
		}
		try (InputStream in = assets.open(path)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			return new int[] { Math.max(options.outWidth, 0), Math.max(options.outHeight, 0) };
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + path, e);
		}
	}

	private static int readInt(byte[] b, int off) {
		return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
	}
}
