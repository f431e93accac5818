// Stand-in for AndEngine's PathModifier (obfuscated name org.andengine.c.a.m; its Path is m.b): moves along the points at an even speed.
package org.andengine.c.a;

public class m extends j {
    /** Duration of the (path, listener) form, which the project calls without a duration. */
    public static final float DEFAULT_DURATION = 2.0f;
    private final b mPath;

    public m(b pPath, h.a_2 pListener) {
        this(DEFAULT_DURATION, pPath, pListener);
    }

    public m(float pDuration, b pPath, h.a_2 pListener) {
        super(pDuration, pListener, null);
        mPath = pPath;
    }

    @Override
    protected void onManagedUpdate(org.andengine.c.b_2 pItem, float pPercentage) {
        int count = mPath.getSize();
        // A path of fewer than two points is let through here; AndEngine's PathModifier throws
        // IllegalArgumentException for it.
        if (count == 0 || !(pItem instanceof org.andengine.c.a_2)) {
            return;
        }
        org.andengine.c.a_2 e = (org.andengine.c.a_2) pItem;
        float target = mPath.getLength() * pPercentage;
        for (int s = 0; s < count - 1; s++) {
            float len = mPath.getSegmentLength(s);
            if (target <= len || s == count - 2) {
                float t = len <= 0f ? 1f : Math.min(1f, target / len);
                e.b(mPath.a[s] + (mPath.a[s + 1] - mPath.a[s]) * t, mPath.b[s] + (mPath.b[s + 1] - mPath.b[s]) * t);
                return;
            }
            target -= len;
        }
        e.b(mPath.a[0], mPath.b[0]);
    }

    /** Path: the point coordinates (a = x values, b = y values), filled by a(x, y). */
    public static class b {
        public final float[] a;
        public final float[] b;
        private int mIndex;

        public b(int pLength) {
            a = new float[pLength];
            b = new float[pLength];
        }

        /** to(x, y) */
        public b a(float pX, float pY) {
            a[mIndex] = pX;
            b[mIndex] = pY;
            mIndex++;
            return this;
        }

        public int getSize() { return mIndex; }

        public float getSegmentLength(int pIndex) {
            float dx = a[pIndex + 1] - a[pIndex];
            float dy = b[pIndex + 1] - b[pIndex];
            return (float) Math.sqrt(dx * dx + dy * dy);
        }

        public float getLength() {
            float l = 0f;
            for (int s = 0; s < mIndex - 1; s++) {
                l += getSegmentLength(s);
            }
            return l;
        }
    }
}
