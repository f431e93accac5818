// Stand-in for AndEngine's TMXObjectGroup (obfuscated name org.andengine.d.b.j): a list of TMX objects.
package org.andengine.d.b;

import java.util.ArrayList;

public class j {

	private final ArrayList<d> mObjects = new ArrayList<>();

	public ArrayList<d> getTMXObjects() {
		return mObjects;
	}
}
