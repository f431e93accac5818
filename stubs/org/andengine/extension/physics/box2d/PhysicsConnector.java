// Stand-in for AndEngine's PhysicsConnector: keeps an entity on its body (position x 32 px, angle in degrees).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsConnector implements org.andengine.b.b.c {

	protected final org.andengine.c.b_2 mEntity;
	protected final Body mBody;
	protected final boolean mUpdatePosition;
	protected final boolean mUpdateRotation;

	public PhysicsConnector(org.andengine.c.b_2 entity, Body body) {
		this(entity, body, true, true);
	}

	public PhysicsConnector(org.andengine.c.b_2 entity, Body body, boolean updatePosition, boolean updateRotation) {
		mEntity = entity;
		mBody = body;
		mUpdatePosition = updatePosition;
		mUpdateRotation = updateRotation;
	}

	public Body getBody() {
		return mBody;
	}

	/** onUpdate: moves the entity to its body (AndEngine's rotation runs the other way from Box2D's angle). */
	@Override
	public void a_(float secondsElapsed) {
		org.andengine.c.a_2 entity = (org.andengine.c.a_2) mEntity;
		if (mUpdatePosition) {
			Vector2 position = mBody.getPosition();
			entity.b(position.x * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT, position.y * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		}
		if (mUpdateRotation) {
			entity.d(-MathUtils.radiansToDegrees * mBody.getAngle());
		}
	}

	@Override
	public void b_() {
	}
}
