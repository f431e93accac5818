// Stand-in for AndEngine's TMXObjectProperty (obfuscated name org.andengine.d.b.g): a property's name (field a) and value (field b).
package org.andengine.d.b;

public class g {

	/** The property's name. */
	public final String a;
	/** The property's value. */
	public final String b;

	public g(String name, String value) {
		a = name;
		b = value;
	}

	public String getName() {
		return a;
	}

	public String getValue() {
		return b;
	}

	@Override
	public String toString() {
		return a + "=" + b;
	}
}
