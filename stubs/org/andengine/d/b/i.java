// Stand-in for AndEngine's TMXProperties (obfuscated name org.andengine.d.b.i): properties in file order.
package org.andengine.d.b;

import java.util.ArrayList;

public class i<T extends g> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;
}
