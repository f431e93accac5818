// Stand-in for AndEngine's TMXProperties (obfuscated name org.andengine.d.b.i): properties in file order.
package org.andengine.d.b;

import java.util.ArrayList;

public class i<T extends g> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	public boolean containsTMXProperty(String name, String value) {
		for (T property : this) {
			if (property.a.equals(name) && property.b.equals(value)) {
				return true;
			}
		}
		return false;
	}

	/** The value of the first property with this name, or null. */
	public String getValue(String name) {
		for (T property : this) {
			if (property.a.equals(name)) {
				return property.b;
			}
		}
		return null;
	}
}
