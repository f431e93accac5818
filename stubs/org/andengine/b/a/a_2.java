// Stand-in for AndEngine's bounded camera (obfuscated name org.andengine.b.a.a_2); the work is in org.andengine.b.a.b.
package org.andengine.b.a;

public class a_2 extends b {

	public a_2(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
