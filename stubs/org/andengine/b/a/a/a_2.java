// Stand-in for AndEngine's HUD (obfuscated name org.andengine.b.a.a.a_2): a scene drawn over the camera, in camera coordinates.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {

	public a_2() {
		super();
		aL = false;
	}
}
