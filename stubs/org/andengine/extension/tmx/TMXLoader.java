// Stand-in for AndEngine's TMXLoader: parses a TMX map from assets (map, object groups, objects and their properties).
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.d.b.g;
import org.andengine.d.b.n;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TMXLoader {

	private final AssetManager mAssetManager;

	public TMXLoader(AssetManager assetManager) {
		mAssetManager = assetManager;
	}

	/** Loads the map at this asset path; a missing or broken file throws TMXLoadException. */
	public n loadFromAsset(String assetPath) {
		Element map;
		try (InputStream in = mAssetManager.open(assetPath)) {
			map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (IOException e) {
			throw new TMXLoadException("Could not load TMX asset: " + assetPath, e);
		} catch (Exception e) {
			throw new TMXLoadException("Could not parse TMX", e);
		}
		if (!"map".equals(map.getTagName())) {
			throw new TMXLoadException("Not a TMX map: <" + map.getTagName() + ">", null);
		}
		n tiledMap = new n(intAttr(map, "width"), intAttr(map, "height"), intAttr(map, "tilewidth"));
		// Only object groups are read in this stub; tile sets and tile layers are skipped, unlike
		// AndEngine's loader, which builds both into the map.
		for (Element child : children(map)) {
			if ("objectgroup".equals(child.getTagName())) {
				tiledMap.getTMXObjectGroups().add(readObjectGroup(child));
			}
		}
		return tiledMap;
	}

	private org.andengine.d.b.j readObjectGroup(Element group) {
		org.andengine.d.b.j objectGroup = new org.andengine.d.b.j();
		for (Element child : children(group)) {
			if ("object".equals(child.getTagName())) {
				org.andengine.d.b.d object = new org.andengine.d.b.d(child.getAttribute("type"),
						intAttr(child, "x"), intAttr(child, "y"), intAttr(child, "width"), intAttr(child, "height"));
				for (Element properties : children(child)) {
					for (Element property : children(properties)) {
						// Only the property's name is kept here, while AndEngine's TMX properties
						// also carry each value.
						object.e.add(new g(property.getAttribute("name")));
					}
				}
				objectGroup.getTMXObjects().add(object);
			}
		}
		return objectGroup;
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

	/** Thrown when a map cannot be loaded (unchecked here). */
	public static class TMXLoadException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public TMXLoadException(String message, Throwable cause) {
			super(message, cause);
		}
	}
}
