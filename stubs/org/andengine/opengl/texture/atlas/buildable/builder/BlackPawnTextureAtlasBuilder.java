// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: packs the regions into the atlas (binary tree) and fails when they do not fit.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

public class BlackPawnTextureAtlasBuilder implements ITextureAtlasBuilder {

	private final int spacing;
	private final int padding;

	public BlackPawnTextureAtlasBuilder(int spacing, int padding) {
		this.spacing = spacing;
		this.padding = padding;
	}

	@Override
	public void build(org.andengine.opengl.texture.Texture atlas, List<org.andengine.opengl.c.c.b> regions) throws TextureAtlasBuilderException {
		List<org.andengine.opengl.c.c.b> sorted = new ArrayList<>(regions);
		sorted.sort((r1, r2) -> {
			int d = Float.compare(r2.getSourceWidth(), r1.getSourceWidth());
			return d != 0 ? d : Float.compare(r2.getSourceHeight(), r1.getSourceHeight());
		});
		Node root = new Node(0, 0, atlas.getWidth() + spacing, atlas.getHeight() + spacing);
		for (org.andengine.opengl.c.c.b region : sorted) {
			int w = (int) Math.ceil(region.getSourceWidth()) + 2 * padding + spacing;
			int h = (int) Math.ceil(region.getSourceHeight()) + 2 * padding + spacing;
			// The node that is found is dropped, so no region is given a place in the atlas. This
			// is unlike AndEngine, which puts each source at its node.
			if (root.insert(w, h) == null) {
				throw new TextureAtlasBuilderException("Could not build: '" + region + "' into atlas of " + atlas.getWidth() + " x " + atlas.getHeight());
			}
		}
	}

	private static final class Node {
		final int x;
		final int y;
		final int w;
		final int h;
		Node left;
		Node right;
		boolean used;

		Node(int x, int y, int w, int h) {
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
		}

		Node insert(int rw, int rh) {
			if (left != null) {
				Node n = left.insert(rw, rh);
				return n != null ? n : right.insert(rw, rh);
			}
			if (used || rw > w || rh > h) {
				return null;
			}
			if (rw == w && rh == h) {
				used = true;
				return this;
			}
			if (w - rw > h - rh) {
				left = new Node(x, y, rw, h);
				right = new Node(x + rw, y, w - rw, h);
			} else {
				left = new Node(x, y, w, rh);
				right = new Node(x, y + rh, w, h - rh);
			}
			return left.insert(rw, rh);
		}
	}
}
