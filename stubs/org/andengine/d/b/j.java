// Stand-in for AndEngine's TMXObjectGroup (obfuscated name org.andengine.d.b.j): a named list of TMX objects with its properties.
package org.andengine.d.b;

import java.util.ArrayList;

public class j {

	private final String mName;
	private final ArrayList<d> mObjects = new ArrayList<>();
	private final i<g> mProperties = new i<>();

	public j(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public ArrayList<d> getTMXObjects() {
		return mObjects;
	}

	public i<g> getTMXObjectGroupProperties() {
		return mProperties;
	}
}
