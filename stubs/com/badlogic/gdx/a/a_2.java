// Stand-in for the obfuscated name of libGDX's Vector2 (com.badlogic.gdx.a.a_2): a plain alias of com.badlogic.gdx.math.Vector2.
package com.badlogic.gdx.a;

import com.badlogic.gdx.math.Vector2;

public class a_2 extends Vector2 {

	public a_2() {
		super();
	}

	public a_2(float x, float y) {
		super(x, y);
	}

	public a_2(Vector2 v) {
		super(v);
	}
}
