// Stand-in for AndEngine's PhysicsConnector (obfuscated name org.andengine.d.a.a.b); the work is in the real-named PhysicsConnector.
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;

public class b extends org.andengine.extension.physics.box2d.PhysicsConnector {

	public b(org.andengine.c.b_2 entity, Body body) {
		super(entity, body);
	}

	public b(org.andengine.c.b_2 entity, Body body, boolean updatePosition, boolean updateRotation) {
		super(entity, body, updatePosition, updateRotation);
	}
}
