// Stand-in for AndEngine's Entity (obfuscated name org.andengine.c.a_2): entity tree, transform, colour, handlers, modifiers; no drawing.
package org.andengine.c;

import java.util.ArrayList;

public class a_2 implements b_2 {
    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    protected float mRotation;
    protected float mScaleX = 1f;
    protected float mScaleY = 1f;
    protected float mRed = 1f;
    protected float mGreen = 1f;
    protected float mBlue = 1f;
    protected float mAlpha = 1f;
    protected boolean mVisible = true;
    protected boolean mIgnoreUpdate;
    protected int mZIndex;
    protected int mTag;
    private b_2 mParent;
    private final ArrayList<b_2> mChildren = new ArrayList<>();
    private final ArrayList<org.andengine.b.b.c> mUpdateHandlers = new ArrayList<>();
    private final ArrayList<org.andengine.c.a.h> mEntityModifiers = new ArrayList<>();

    public a_2() {
        this(0f, 0f);
    }

    public a_2(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public a_2(float pX, float pY, float pWidth, float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    // ---- position ----
    public float getX() { return mX; }
    public float getY() { return mY; }

    public float z() { return getX(); }
    public float A() { return getY(); }
    /** setX(x) */
    public void b(float pX) { mX = pX; }
    /** setY(y) */
    public void c(float pY) { mY = pY; }
    /** setPosition(x, y) */
    public void b(float pX, float pY) { b(pX); c(pY); }

    // ---- size ----
    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }

    public float B() { return getWidth(); }
    public float D() { return getHeight(); }
    /** getWidthScaled() */
    public float C() { return getWidth() * mScaleX; }
    /** getHeightScaled() */
    public float E() { return getHeight() * mScaleY; }

    // ---- rotation / scale ----
    public float getRotation() { return mRotation; }
    public void setScale(float pScale) { mScaleX = pScale; mScaleY = pScale; }
    public void setScale(float pScaleX, float pScaleY) { mScaleX = pScaleX; mScaleY = pScaleY; }
    public float getScaleX() { return mScaleX; }

    public void g(float pScale) { setScale(pScale); }
    /** setScaleX(scaleX) */
    public void e(float pScaleX) { mScaleX = pScaleX; }
    /** setScaleY(scaleY) */
    public void f(float pScaleY) { mScaleY = pScaleY; }
    /** setRotation(degrees) */
    public void d(float pDegrees) { mRotation = pDegrees; }
    /** getRotation() */
    public float G() { return getRotation(); }
    /** getScaleX() */
    public float H() { return getScaleX(); }
    /** getScaleY() */
    public float I() { return mScaleY; }

    // ---- colour / alpha / visibility ----
    public boolean isVisible() { return mVisible; }
    public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

    /** setVisible(visible) */
    public void b(boolean pVisible) { mVisible = pVisible; }
    /** setColor(red, green, blue) */
    public void a(float pRed, float pGreen, float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
    /** getAlpha() */
    public float J() { return mAlpha; }
    public void h(float pAlpha) { setAlpha(pAlpha); }
    /** setColor(color) */
    public void a(org.andengine.g.a.c.a_2 pColor) { a(pColor.getRed(), pColor.getGreen(), pColor.getBlue()); setAlpha(pColor.getAlpha()); }
    /** getColor() */
    public org.andengine.g.a.c.a_2 L() { return new org.andengine.g.a.c.a_2(mRed, mGreen, mBlue, mAlpha); }

    /** setIgnoreUpdate(ignore) */
    public void c(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
    /** getTag() */
    public int v() { return mTag; }
    /** dispose(): there is nothing to free. */
    public void dispose() { }
    /** dispose() */
    public void V() { dispose(); }

    // ---- tree ----
    public b_2 getParent() { return mParent; }
    public void setParent(b_2 pParent) { mParent = pParent; }
    public int getChildCount() { return mChildren.size(); }
    public b_2 getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

    /** attachChild(entity) */
    public void c(b_2 pEntity) {
        if (pEntity.getParent() != null) {
            throw new IllegalStateException("pEntity already has a parent: '" + pEntity.getParent() + "'.");
        }
        mChildren.add(pEntity);
        pEntity.setParent(this);
    }

    public boolean detachChild(b_2 pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.setParent(null);
        return true;
    }

    /** detachSelf() */
    public boolean N() {
        return mParent != null && mParent.detachChild(this);
    }

    /** detachChildren() */
    public void O() {
        for (b_2 child : mChildren) {
            child.setParent(null);
        }
        mChildren.clear();
    }

    public int getZIndex() { return mZIndex; }

    /** sortChildren(): stable sort of the children by z-index (lower first, drawn first). */
    public void P() {
        mChildren.sort((l, r) -> Integer.compare(l.getZIndex(), r.getZIndex()));
    }

    public b_2 c(int pIndex) { return getChildByIndex(pIndex); }
    /** getChildCount() */
    public int M() { return getChildCount(); }
    /** setZIndex(z) */
    public void b(int pZIndex) { mZIndex = pZIndex; }

    // ---- update handlers / modifiers ----
    public void registerUpdateHandler(org.andengine.b.b.c pHandler) { mUpdateHandlers.add(pHandler); }
    public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
    public void registerEntityModifier(org.andengine.c.a.h pModifier) { mEntityModifiers.add(pModifier); }
    public void clearEntityModifiers() { mEntityModifiers.clear(); }

    public void a(org.andengine.b.b.c pHandler) { registerUpdateHandler(pHandler); }
    public void a(org.andengine.c.a.h pModifier) { registerEntityModifier(pModifier); }
    /** clearUpdateHandlers() */
    public void Q() { clearUpdateHandlers(); }
    /** clearEntityModifiers() */
    public void R() { clearEntityModifiers(); }

    /** Called by the engine each tick (or by the parent): skipped when ignoreUpdate is set. */
    public void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            a(pSecondsElapsed);
        }
    }

    /** onManagedUpdate: entity modifiers, then update handlers, then children. */
    protected void a(float pSecondsElapsed) {
        if (!mEntityModifiers.isEmpty()) {
            for (org.andengine.c.a.h modifier : new ArrayList<>(mEntityModifiers)) {
                if (!mEntityModifiers.contains(modifier)) {
                    continue;
                }
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) {
                    mEntityModifiers.remove(modifier);
                }
            }
        }
        if (!mUpdateHandlers.isEmpty()) {
            for (org.andengine.b.b.c handler : new ArrayList<>(mUpdateHandlers)) {
                if (mUpdateHandlers.contains(handler)) {
                    handler.a_(pSecondsElapsed);
                }
            }
        }
        if (!mChildren.isEmpty()) {
            for (b_2 child : new ArrayList<>(mChildren)) {
                if (child.getParent() == this) {
                    child.onUpdate(pSecondsElapsed);
                }
            }
        }
    }

    // ---- drawing: nothing is drawn ----
    public void a_(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
    }

    protected void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
    }

    // ---- coordinates: centre anchor, y up, children relative to the parent's bottom-left ----
    /** Maps a point of this entity's local space (origin at its bottom-left corner) to the parent's space. */
    public float[] convertLocalToParentCoordinates(float pX, float pY) {
        // Scale and rotation always act about the entity's centre in this stub, and no skew is
        // applied; AndEngine's Entity has settable rotation and scale centres and a skew.
        float dx = (pX - getWidth() / 2f) * mScaleX;
        float dy = (pY - getHeight() / 2f) * mScaleY;
        if (mRotation != 0f) {
            double r = Math.toRadians(mRotation);
            float cos = (float) Math.cos(r);
            float sin = (float) Math.sin(r);
            float rx = dx * cos + dy * sin;
            float ry = -dx * sin + dy * cos;
            dx = rx;
            dy = ry;
        }
        return new float[] { getX() + dx, getY() + dy };
    }

    public float[] convertParentToLocalCoordinates(float pX, float pY) {
        float dx = pX - getX();
        float dy = pY - getY();
        if (mRotation != 0f) {
            double r = Math.toRadians(mRotation);
            float cos = (float) Math.cos(r);
            float sin = (float) Math.sin(r);
            float rx = dx * cos - dy * sin;
            float ry = dx * sin + dy * cos;
            dx = rx;
            dy = ry;
        }
        dx = mScaleX == 0f ? 0f : dx / mScaleX;
        dy = mScaleY == 0f ? 0f : dy / mScaleY;
        return new float[] { dx + getWidth() / 2f, dy + getHeight() / 2f };
    }

    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        float[] p = convertLocalToParentCoordinates(pX, pY);
        return mParent == null ? p : mParent.convertLocalToSceneCoordinates(p[0], p[1]);
    }

    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
        return convertParentToLocalCoordinates(p[0], p[1]);
    }

    /** Axis-aligned bounds in scene coordinates: {minX, minY, maxX, maxY}. */
    public float[] getSceneBounds() {
        float[] a = convertLocalToSceneCoordinates(0f, 0f);
        float[] b = convertLocalToSceneCoordinates(getWidth(), 0f);
        float[] c = convertLocalToSceneCoordinates(getWidth(), getHeight());
        float[] d = convertLocalToSceneCoordinates(0f, getHeight());
        return new float[] {
                Math.min(Math.min(a[0], b[0]), Math.min(c[0], d[0])),
                Math.min(Math.min(a[1], b[1]), Math.min(c[1], d[1])),
                Math.max(Math.max(a[0], b[0]), Math.max(c[0], d[0])),
                Math.max(Math.max(a[1], b[1]), Math.max(c[1], d[1])) };
    }

    /** Box test of a scene point against this entity's scene bounds. */
    public boolean contains(float pX, float pY) {
        // For a rotated entity this axis-aligned box is larger than the entity, so points near its
        // corners count as inside here; AndEngine's rectangular shapes test the rotated rectangle
        // itself.
        float[] r = getSceneBounds();
        return pX >= r[0] && pX <= r[2] && pY >= r[1] && pY <= r[3];
    }

    /** collidesWith(other): the two entities' scene boxes overlap. */
    public boolean a(b_2 pOther) {
        if (!(pOther instanceof a_2)) {
            return false;
        }
        float[] r1 = getSceneBounds();
        float[] r2 = ((a_2) pOther).getSceneBounds();
        // Rotated entities are compared by their enclosing boxes, so this stub can report overlaps
        // that AndEngine's exact rotated-rectangle check would not.
        return r1[0] < r2[2] && r2[0] < r1[2] && r1[1] < r2[3] && r2[1] < r1[3];
    }

    /** isCulled(camera): the scene box lies wholly outside the camera. */
    public boolean a(org.andengine.b.a.b pCamera) {
        float[] r = getSceneBounds();
        return r[2] < pCamera.getXMin() || r[0] > pCamera.getXMax() || r[3] < pCamera.getYMin() || r[1] > pCamera.getYMax();
    }
}
