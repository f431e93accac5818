// Stand-in for AndEngine's Engine (obfuscated name org.andengine.b.a_2); the work is in org.andengine.engine.Engine.
package org.andengine.b;

public class a_2 extends org.andengine.engine.Engine {

	public a_2(org.andengine.b.a.b camera) {
		super(camera);
	}
}
