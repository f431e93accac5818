// Stand-in for AndEngine's GLState (obfuscated name org.andengine.opengl.util.c): passed to draw methods; every call does nothing.
package org.andengine.opengl.util;

public class c {

	/** The model-view matrix stack (obfuscated field name): push b(), pop c(). */
	public final MatrixStack v = new MatrixStack();

	/** translate(x, y): nothing is drawn. */
	public void a(float x, float y) {
	}

	/** enableDither(): nothing is drawn. */
	public void c() {
	}

	/** Stand-in for the GL matrix stack: nothing is drawn. */
	public static class MatrixStack {

		/** push. */
		public void b() {
		}

		/** pop. */
		public void c() {
		}
	}
}
