// Stand-in for AndEngine's Camera with bounds (obfuscated name org.andengine.b.a.b): centre, size, bounds, chase entity, HUD; no drawing.
package org.andengine.b.a;

public class b {

	private float xMin;
	private float xMax;
	private float yMin;
	private float yMax;
	private boolean boundsEnabled;
	private float boundsXMin;
	private float boundsXMax;
	private float boundsYMin;
	private float boundsYMax;

	/** The HUD (obfuscated field name). */
	public org.andengine.b.a.a.a_2 o;
	/** The chase entity (obfuscated field name): the camera centres on it at each update. */
	public org.andengine.c.b_2 p;

	public b(float x, float y, float width, float height) {
		xMin = x;
		xMax = x + width;
		yMin = y;
		yMax = y + height;
		boundsXMin = xMin;
		boundsXMax = xMax;
		boundsYMin = yMin;
		boundsYMax = yMax;
	}

	public float getXMin() {
		return xMin;
	}

	public float getXMax() {
		return xMax;
	}

	public float getYMin() {
		return yMin;
	}

	public float getYMax() {
		return yMax;
	}

	public float getWidth() {
		return xMax - xMin;
	}

	public float getHeight() {
		return yMax - yMin;
	}

	public float getCenterX() {
		return (xMin + xMax) * 0.5f;
	}

	public float getCenterY() {
		return (yMin + yMax) * 0.5f;
	}

	public void set(float xMin, float yMin, float xMax, float yMax) {
		this.xMin = xMin;
		this.yMin = yMin;
		this.xMax = xMax;
		this.yMax = yMax;
		ensureInBounds();
	}

	public void setCenter(float centerX, float centerY) {
		float halfW = getWidth() * 0.5f;
		float halfH = getHeight() * 0.5f;
		xMin = centerX - halfW;
		xMax = centerX + halfW;
		yMin = centerY - halfH;
		yMax = centerY + halfH;
		ensureInBounds();
	}

	public void setBounds(float xMin, float yMin, float xMax, float yMax) {
		boundsXMin = xMin;
		boundsYMin = yMin;
		boundsXMax = xMax;
		boundsYMax = yMax;
		ensureInBounds();
	}

	public void setBoundsEnabled(boolean enabled) {
		boundsEnabled = enabled;
		ensureInBounds();
	}

	public boolean isBoundsEnabled() {
		return boundsEnabled;
	}

	public float getBoundsXMin() {
		return boundsXMin;
	}

	public float getBoundsXMax() {
		return boundsXMax;
	}

	public float getBoundsYMin() {
		return boundsYMin;
	}

	public float getBoundsYMax() {
		return boundsYMax;
	}

	/** Keeps the view inside the bounds when they are enabled; a view wider than them is centred. */
	private void ensureInBounds() {
		if (!boundsEnabled) {
			return;
		}
		float w = getWidth();
		float h = getHeight();
		float x = xMin;
		float y = yMin;
		if (boundsXMax - boundsXMin < w) {
			x = (boundsXMin + boundsXMax - w) * 0.5f;
		} else if (x < boundsXMin) {
			x = boundsXMin;
		} else if (x + w > boundsXMax) {
			x = boundsXMax - w;
		}
		if (boundsYMax - boundsYMin < h) {
			y = (boundsYMin + boundsYMax - h) * 0.5f;
		} else if (y < boundsYMin) {
			y = boundsYMin;
		} else if (y + h > boundsYMax) {
			y = boundsYMax - h;
		}
		xMin = x;
		xMax = x + w;
		yMin = y;
		yMax = y + h;
	}

	public org.andengine.c.b_2 getChaseEntity() {
		return p;
	}

	public void setChaseEntity(org.andengine.c.b_2 entity) {
		p = entity;
	}

	public org.andengine.b.a.a.a_2 getHUD() {
		return o;
	}

	public boolean hasHUD() {
		return o != null;
	}

	public void setHUD(org.andengine.b.a.a.a_2 hud) {
		o = hud;
	}

	/** Centres on the chase entity, if any (the engine updates the HUD itself). */
	public void onUpdate(float secondsElapsed) {
		if (p != null) {
			float[] c = p.convertLocalToSceneCoordinates(p.getWidth() * 0.5f, p.getHeight() * 0.5f);
			setCenter(c[0], c[1]);
		}
	}

	// Obfuscated names used by the project code.

	/** onUpdate(float). */
	public void a_(float secondsElapsed) {
		onUpdate(secondsElapsed);
	}

	/** setHUD. */
	public void a(org.andengine.b.a.a.a_2 hud) {
		setHUD(hud);
	}

	/** setCenter. */
	public void a(float centerX, float centerY) {
		setCenter(centerX, centerY);
	}

	/** Bounds from xMin to xMax horizontally and 0 to yMax vertically, enabled. */
	public void a(float boundsXMin, float boundsXMax, float boundsYMax) {
		boundsEnabled = true;
		setBounds(boundsXMin, 0f, boundsXMax, boundsYMax);
	}

	/** getBoundsXMin. */
	public float b() {
		return boundsXMin;
	}

	/** getBoundsXMax. */
	public float c() {
		return boundsXMax;
	}

	/** getBoundsYMax. */
	public float d() {
		return boundsYMax;
	}

	/** getWidth. */
	public float i() {
		return getWidth();
	}

	/** getHeight. */
	public float j() {
		return getHeight();
	}

	/** getCenterX. */
	public float m() {
		return getCenterX();
	}

	/** getCenterY. */
	public float n() {
		return getCenterY();
	}
}
