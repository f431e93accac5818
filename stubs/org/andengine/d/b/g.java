// Stand-in for AndEngine's TMXObjectProperty (obfuscated name org.andengine.d.b.g): a property's name (field a); the level files give no values.
package org.andengine.d.b;

public class g {

	/** The property's name. */
	public final String a;

	public g(String name) {
		a = name;
	}
}
