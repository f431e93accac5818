// Stand-in for AndEngine's TMXLoader: parses a TMX map from assets (map, tile sets, csv/base64/zlib/gzip layers, object groups, properties).
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.d.b.g;
import org.andengine.d.b.i;
import org.andengine.d.b.m;
import org.andengine.d.b.n;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TMXLoader {

	private static final int GID_MASK = 0x1FFFFFFF;

	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;

	public TMXLoader(AssetManager assetManager) {
		this(assetManager, null);
	}

	public TMXLoader(AssetManager assetManager, TextureManager textureManager) {
		mAssetManager = assetManager;
		mTextureManager = textureManager;
	}

	/** Loads the map at this asset path; a missing or broken file throws TMXLoadException. */
	public n loadFromAsset(String assetPath) {
		int slash = assetPath.lastIndexOf('/');
		String dir = slash < 0 ? "" : assetPath.substring(0, slash + 1);
		try (InputStream in = mAssetManager.open(assetPath)) {
			return load(in, dir);
		} catch (IOException e) {
			throw new TMXLoadException("Could not load TMX asset: " + assetPath, e);
		}
	}

	/** Loads a map; image and tile set sources are resolved against the asset directory dir. */
	public n load(InputStream in, String dir) {
		Element map = parse(in).getDocumentElement();
		if (!"map".equals(map.getTagName())) {
			throw new TMXLoadException("Not a TMX map: <" + map.getTagName() + ">", null);
		}
		n tiledMap = new n(intAttr(map, "width"), intAttr(map, "height"), intAttr(map, "tilewidth"), intAttr(map, "tileheight"));
		for (Element child : children(map)) {
			switch (child.getTagName()) {
				case "properties":
					readProperties(child, tiledMap.getTMXTiledMapProperties());
					break;
				case "tileset":
					tiledMap.e.add(readTileSet(child, dir));
					break;
				case "layer":
					tiledMap.getTMXLayers().add(readLayer(child));
					break;
				case "objectgroup":
					tiledMap.getTMXObjectGroups().add(readObjectGroup(child));
					break;
				default:
					break;
			}
		}
		return tiledMap;
	}

	private m readTileSet(Element tileSet, String dir) {
		int firstGID = intAttr(tileSet, "firstgid");
		String source = tileSet.getAttribute("source");
		if (!source.isEmpty()) {
			String path = dir + source;
			try (InputStream in = mAssetManager.open(path)) {
				int slash = path.lastIndexOf('/');
				tileSet = parse(in).getDocumentElement();
				dir = slash < 0 ? "" : path.substring(0, slash + 1);
			} catch (IOException e) {
				throw new TMXLoadException("Could not load TSX asset: " + path, e);
			}
		}
		String imageSource = null;
		org.andengine.opengl.texture.Texture texture = null;
		for (Element child : children(tileSet)) {
			if ("image".equals(child.getTagName())) {
				imageSource = dir + child.getAttribute("source");
				int[] size = BitmapTextureAtlasTextureRegionFactory.readImageSize(mAssetManager, imageSource);
				texture = new org.andengine.opengl.c.a.a.a_2(mTextureManager, size[0], size[1], TextureOptions.DEFAULT);
			}
		}
		return new m(firstGID, tileSet.getAttribute("name"), intAttr(tileSet, "tilewidth"), intAttr(tileSet, "tileheight"), imageSource, texture);
	}

	private TMXLayer readLayer(Element layer) {
		int columns = intAttr(layer, "width");
		int rows = intAttr(layer, "height");
		int[] gids = new int[columns * rows];
		TMXLayer tmxLayer = new TMXLayer(layer.getAttribute("name"), columns, rows, gids);
		for (Element child : children(layer)) {
			if ("properties".equals(child.getTagName())) {
				readProperties(child, tmxLayer.getTMXLayerProperties());
			} else if ("data".equals(child.getTagName())) {
				readData(child, gids);
			}
		}
		return tmxLayer;
	}

	private void readData(Element data, int[] gids) {
		String encoding = data.getAttribute("encoding");
		String compression = data.getAttribute("compression");
		if (encoding.isEmpty()) {
			int k = 0;
			for (Element tile : children(data)) {
				if ("tile".equals(tile.getTagName()) && k < gids.length) {
					gids[k++] = intAttr(tile, "gid") & GID_MASK;
				}
			}
		} else if ("csv".equals(encoding)) {
			String[] parts = data.getTextContent().trim().split("[,\\s]+");
			for (int k = 0; k < parts.length && k < gids.length; k++) {
				gids[k] = (int) (Long.parseLong(parts[k]) & GID_MASK);
			}
		} else if ("base64".equals(encoding)) {
			byte[] bytes = Base64.getMimeDecoder().decode(data.getTextContent().trim());
			try {
				if ("zlib".equals(compression)) {
					bytes = readAll(new InflaterInputStream(new ByteArrayInputStream(bytes)));
				} else if ("gzip".equals(compression)) {
					bytes = readAll(new GZIPInputStream(new ByteArrayInputStream(bytes)));
				} else if (!compression.isEmpty()) {
					throw new TMXLoadException("Unsupported compression: " + compression, null);
				}
			} catch (IOException e) {
				throw new TMXLoadException("Broken layer data", e);
			}
			for (int k = 0; k < gids.length && 4 * k + 3 < bytes.length; k++) {
				int gid = (bytes[4 * k] & 0xff) | (bytes[4 * k + 1] & 0xff) << 8 | (bytes[4 * k + 2] & 0xff) << 16 | (bytes[4 * k + 3] & 0xff) << 24;
				gids[k] = gid & GID_MASK;
			}
		} else {
			throw new TMXLoadException("Unsupported encoding: " + encoding, null);
		}
	}

	private org.andengine.d.b.j readObjectGroup(Element group) {
		org.andengine.d.b.j objectGroup = new org.andengine.d.b.j(group.getAttribute("name"));
		for (Element child : children(group)) {
			if ("properties".equals(child.getTagName())) {
				readProperties(child, objectGroup.getTMXObjectGroupProperties());
			} else if ("object".equals(child.getTagName())) {
				org.andengine.d.b.d object = new org.andengine.d.b.d(intAttr(child, "id"), child.getAttribute("name"),
						child.hasAttribute("type") ? child.getAttribute("type") : child.getAttribute("class"),
						intAttr(child, "x"), intAttr(child, "y"), intAttr(child, "width"), intAttr(child, "height"),
						intAttr(child, "gid") & GID_MASK);
				for (Element properties : children(child)) {
					if ("properties".equals(properties.getTagName())) {
						readProperties(properties, object.e);
					}
				}
				objectGroup.getTMXObjects().add(object);
			}
		}
		return objectGroup;
	}

	private static void readProperties(Element properties, i<g> into) {
		for (Element property : children(properties)) {
			if ("property".equals(property.getTagName())) {
				String value = property.hasAttribute("value") ? property.getAttribute("value") : property.getTextContent();
				into.add(new g(property.getAttribute("name"), value));
			}
		}
	}

	private static Document parse(InputStream in) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw new TMXLoadException("Could not parse TMX", e);
		}
	}

	private static java.util.List<Element> children(Element parent) {
		java.util.List<Element> list = new java.util.ArrayList<>();
		NodeList nodes = parent.getChildNodes();
		for (int k = 0; k < nodes.getLength(); k++) {
			if (nodes.item(k).getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) nodes.item(k));
			}
		}
		return list;
	}

	/** An integer attribute (decimals are rounded), 0 when absent. */
	private static int intAttr(Element element, String name) {
		String value = element.getAttribute(name);
		if (value.isEmpty()) {
			return 0;
		}
		try {
			return (int) Long.parseLong(value);
		} catch (NumberFormatException e) {
			return Math.round(Float.parseFloat(value));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int r;
			while ((r = input.read(buffer)) > 0) {
				out.write(buffer, 0, r);
			}
			return out.toByteArray();
		}
	}

	/** Thrown when a map cannot be loaded (unchecked here). */
	public static class TMXLoadException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public TMXLoadException(String message, Throwable cause) {
			super(message, cause);
		}
	}
}
