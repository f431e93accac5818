// Stand-in for AndEngine's AnimatedSprite (obfuscated name org.andengine.c.e.a_2): frame durations advance the tile index over time; no drawing.
package org.andengine.c.e;

public class a_2 extends f {
    /** Whether an animation is running (the callers clear it directly to stop one). */
    public boolean aF;
    private long[] mFrameDurations;
    private int mFirstTileIndex;
    private int mRemainingLoopCount;
    private double mAnimationProgress;
    private long mAnimationDuration;
    private int mCurrentFrameIndex;
    private boolean mAnimationStartedFired;
    private a_3 mAnimationListener;

    public static final int LOOP_CONTINUOUS = -1;

    public a_2(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void animate(long[] pFrameDurations, a_3 pListener) { animate(pFrameDurations, true, pListener); }

    public void animate(long[] pFrameDurations, boolean pLoop, a_3 pListener) {
        animate(pFrameDurations, pLoop ? LOOP_CONTINUOUS : 0, pListener, 0);
    }

    /**
     * Starts an animation: frame i shows tile pFirstTileIndex + i for pFrameDurations[i] ms (0 = skipped).
     * pLoopCount: -1 forever, 0 play once, n = n extra loops.
     */
    public void animate(long[] pFrameDurations, int pLoopCount, a_3 pListener, int pFirstTileIndex) {
        mFrameDurations = pFrameDurations.clone();
        mFirstTileIndex = pFirstTileIndex;
        mRemainingLoopCount = pLoopCount;
        mAnimationListener = pListener;
        mAnimationProgress = 0;
        mAnimationDuration = 0;
        for (long d : mFrameDurations) {
            mAnimationDuration += d;
        }
        mCurrentFrameIndex = 0;
        mAnimationStartedFired = false;
        aF = true;
    }

    /** animate(frameDurationEach): loops over every tile, each shown for the same time. */
    public void a(long pFrameDurationEach) {
        long[] durations = new long[ac()];
        java.util.Arrays.fill(durations, pFrameDurationEach);
        animate(durations, true, null);
    }

    /** animate(durations, listener), looping. */
    public void a(long[] pFrameDurations, a_3 pListener) { animate(pFrameDurations, true, pListener); }

    /** animate(durations, firstTile, lastTile, loop) */
    public void a(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
        // pLastTileIndex is ignored here: the frames run from pFirstTileIndex for as many tiles as
        // there are durations. Unlike AndEngine, this stub does not check that the array length
        // matches the tile range.
        animate(pFrameDurations, pLoop ? LOOP_CONTINUOUS : 0, null, pFirstTileIndex);
    }

    /** animate(durations, listener), played once. */
    public void b(long[] pFrameDurations, a_3 pListener) { animate(pFrameDurations, false, pListener); }

    private int tileOf(int pFrameIndex) {
        return mFirstTileIndex + pFrameIndex;
    }

    private int frameAt(double pProgress) {
        long sum = 0;
        for (int i = 0; i < mFrameDurations.length; i++) {
            sum += mFrameDurations[i];
            if (pProgress < sum) {
                return i;
            }
        }
        return mFrameDurations.length - 1;
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (!aF || mFrameDurations == null || mFrameDurations.length == 0) {
            return;
        }
        a_3 listener = mAnimationListener;
        if (!mAnimationStartedFired) {
            mAnimationStartedFired = true;
            mCurrentFrameIndex = frameAt(0);
            d(tileOf(mCurrentFrameIndex));
            if (listener != null) {
                listener.a();
                listener.a(mCurrentFrameIndex);
            }
            if (!aF || listener != mAnimationListener) {
                return;
            }
        }
        mAnimationProgress += pSecondsElapsed * 1000.0;
        if (mAnimationDuration <= 0) {
            aF = false;
            if (listener != null) {
                listener.c();
            }
            return;
        }
        while (mAnimationProgress >= mAnimationDuration) {
            if (mRemainingLoopCount == 0) {
                aF = false;
                mCurrentFrameIndex = mFrameDurations.length - 1;
                d(tileOf(mCurrentFrameIndex));
                if (listener != null) {
                    listener.c();
                }
                return;
            }
            mAnimationProgress -= mAnimationDuration;
            if (mRemainingLoopCount > 0) {
                mRemainingLoopCount--;
            }
            if (listener != null) {
                listener.b();
                if (!aF || listener != mAnimationListener) {
                    return;
                }
            }
        }
        int frame = frameAt(mAnimationProgress);
        if (frame != mCurrentFrameIndex) {
            mCurrentFrameIndex = frame;
            d(tileOf(frame));
            if (listener != null) {
                listener.a(frame);
            }
        }
    }

    /** IAnimationListener. */
    public interface a_3 {
        /** onAnimationStarted() */
        void a();

        /** onAnimationFrameChanged(newFrameIndex) */
        void a(int pNewFrameIndex);

        /** onAnimationLoopFinished() */
        void b();

        /** onAnimationFinished() */
        void c();
    }
}
