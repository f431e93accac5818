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

	/** Keeps the view inside the bounds when they are enabled; a view wider than them is centred. */
	private void ensureInBounds() {
		if (!boundsEnabled) {
			return;
		}
		float w = getWidth();
		float h = j();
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

	public org.andengine.b.a.a.a_2 getHUD() {
		return o;
	}

	// Obfuscated names used by the project code.

	/** onUpdate(float): centres on the chase entity, if any (the engine updates the HUD itself). */
	public void a_(float secondsElapsed) {
		if (p != null) {
			float[] c = p.convertLocalToSceneCoordinates(p.getWidth() * 0.5f, p.getHeight() * 0.5f);
			a(c[0], c[1]);
		}
	}

	/** setHUD. */
	public void a(org.andengine.b.a.a.a_2 hud) {
		o = hud;
	}

	/** setCenter. */
	public void a(float centerX, float centerY) {
		float halfW = getWidth() * 0.5f;
		float halfH = j() * 0.5f;
		xMin = centerX - halfW;
		xMax = centerX + halfW;
		yMin = centerY - halfH;
		yMax = centerY + halfH;
		ensureInBounds();
	}

	/** Bounds from xMin to xMax horizontally and 0 to yMax vertically, enabled. */
	public void a(float boundsXMin, float boundsXMax, float boundsYMax) {
		boundsEnabled = true;
		this.boundsXMin = boundsXMin;
		boundsYMin = 0f;
		this.boundsXMax = boundsXMax;
		this.boundsYMax = boundsYMax;
		ensureInBounds();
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
		return yMax - yMin;
	}

	/** getCenterX. */
	public float m() {
		return (xMin + xMax) * 0.5f;
	}

	/** getCenterY. */
	public float n() {
		return (yMin + yMax) * 0.5f;
	}
}
