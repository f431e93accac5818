/*
 * Draws sprite layers repeated along one axis and shifted by a scroll value. Each frame, a_ hands
 * every added entry to drawTiled, which offsets the entry's sprite by its offset times the scroll
 * value, wraps that into one tile length, and repeats the sprite until the limit is reached. The
 * per-tick update adds camera movement, scaled by scrollFactor, to scrollY, and adds scrollSpeed
 * times elapsed time to scrollX. The axis flag is static, so every instance and entity shares it.
 */
package chav.studio.adven.run.level;

import android.annotation.SuppressLint;

import java.util.ArrayList;

@SuppressLint("WrongCall")
public final class ParallaxBackground extends org.andengine.c.a_2 {


    public static final class ParallaxEntity {

        final float offset;
        final org.andengine.c.d.a_2 sprite;
        final boolean horizontal;
        final float tileSize;

        public ParallaxEntity(final float pOffset, final org.andengine.c.d.a_2 pSprite) {

            offset = pOffset;
            sprite = pSprite;

            // Always true, so a_ passes scrollY, never scrollX, to every entry.
            horizontal = true;
            // tile length follows the background's scroll axis
            tileSize = (ParallaxBackground.horizontal ? pSprite.C() : pSprite.E()) * 1f;
        }

        public final void drawTiled(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera, final float pScrollFactor, final float pMax, final boolean horizontal) {

            pGLState.v.b();

            float max = pMax;
            // tileSize must be positive: with zero the remainder is NaN and the drawing loop never
            // ends.
            float factor = offset * pScrollFactor % tileSize;

            if (max == 0.0f) {
                max = horizontal ? pCamera.i() : pCamera.j();
            }

            while (factor > 0.0f) factor -= tileSize;

            if (horizontal) {
                pGLState.a(factor, 0.0f);
            } else {
                pGLState.a(0.0f, factor);
            }

            // At least one tile is drawn. Each step translates by tileSize - 1, but factor
            // advances by the full tileSize; starting from -75 with a limit of 300, it stops after
            // four draws.
            while (true) {

                sprite.a(pGLState, pCamera);

                if (horizontal) {
                    pGLState.a(tileSize - 1.0f, 0.0f);
                } else {
                    pGLState.a(0.0f, tileSize - 1.0f);
                }

                factor += tileSize;

                if (factor >= max) {
                    break;
                }
            }

            pGLState.v.c();
        }
    }

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    protected float scrollSpeed;
    protected float scrollX;
    protected float scrollY;
    protected float scrollFactor = 0.2f;
    private float shift;
    private float extent = 0.0f;
    private float lastDimension;
    private boolean autoScroll = false;
    private org.andengine.b.a.b camera;
    private final ArrayList<ParallaxEntity> entries = new ArrayList<>();
    private int entryCount;

    // ---------------------------------------------
    // CONSTRUCTOR
    // ---------------------------------------------

    public ParallaxBackground() {}

    public ParallaxBackground(final org.andengine.b.a.b pCamera, final int extent) {

        camera = pCamera;
        autoScroll = true;
        this.extent = extent;
        horizontal = true;
        lastDimension = pCamera.m();
    }

    // ---------------------------------------------
    // METHODS
    // ---------------------------------------------

    @Override
    @SuppressLint("WrongCall")
    public final void a_(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {

        super.b(pGLState, pCamera);

        final float scrollX = this.scrollX;
        final float scrollY = this.scrollY;
        final ArrayList<ParallaxEntity> entries = this.entries;

        for (int i = 0; i < entryCount; i++) {
            if (entries.get(i).horizontal) {
                entries.get(i).drawTiled(pGLState, pCamera, scrollY, extent, horizontal);
            } else {
                entries.get(i).drawTiled(pGLState, pCamera, scrollX, extent, horizontal);
            }
        }
    }

    @Override
    protected final void a(final float pSecondsElapsed) {

        // camera is read unconditionally, so only an instance built with the two-argument
        // constructor can be updated.
        float factor;

        if(horizontal) {
            factor = camera.m();
        } else {
            factor = camera.n();
        }

        if(autoScroll && lastDimension != factor) {
            // shift is the camera's move in reverse: going from 600 to 650 gives -50, and with
            // scrollFactor 0.2 scrollY drops by 10.
            shift = lastDimension - factor;
            lastDimension = factor;
            scrollY += shift * scrollFactor;
            shift = 0.0f;
        }

        scrollX += scrollSpeed * pSecondsElapsed;

        super.a(pSecondsElapsed);
    }

    /**
     * entryCount stays equal to the list size only because this is the one place that adds
     * entries.
     */
    public final void addEntry(final ParallaxEntity pParallaxEntity) {
        entries.add(pParallaxEntity);
        ++entryCount;
    }

    /**
     * Static, and set to true by the camera constructor; ParallaxEntity reads it when picking its
     * tile length.
     */
    private static boolean horizontal = true;
}
