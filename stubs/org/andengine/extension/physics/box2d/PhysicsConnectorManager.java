// Stand-in for AndEngine's PhysicsConnectorManager: the registered connectors, with lookups by entity.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {

	public PhysicsConnector findPhysicsConnectorByShape(org.andengine.c.b_2 entity) {
		for (PhysicsConnector connector : this) {
			if (connector.getEntity() == entity) {
				return connector;
			}
		}
		return null;
	}

	public Body findBodyByShape(org.andengine.c.b_2 entity) {
		PhysicsConnector connector = findPhysicsConnectorByShape(entity);
		return connector == null ? null : connector.getBody();
	}
}
