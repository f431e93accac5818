// Stand-in for AndEngine's Text (obfuscated name org.andengine.c.f.b_2): keeps its string; size estimated from the font size; no drawing.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.d.a_2 {
    /** Width of one character as a share of the font size (a rough estimate, nothing is measured). */
    public static final float CHAR_WIDTH_FACTOR = 0.6f;
    protected final org.andengine.opengl.a.a_2 mFont;
    protected final int mCharactersMaximum;
    protected CharSequence mText;

    public b_2(float pX, float pY, org.andengine.opengl.a.a_2 pFont, CharSequence pText, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, null, pVertexBufferObjectManager);
    }

    public b_2(float pX, float pY, org.andengine.opengl.a.a_2 pFont, CharSequence pText, c pTextOptions, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
    }

    /**
     * The text options are ignored, while AndEngine applies their wrapping and alignment.
     */
    public b_2(float pX, float pY, org.andengine.opengl.a.a_2 pFont, CharSequence pText, int pCharactersMaximum, c pTextOptions, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, 0f, 0f, pVertexBufferObjectManager);
        mFont = pFont;
        mCharactersMaximum = pCharactersMaximum;
        a(pText);
    }

    public CharSequence getText() { return mText; }

    /** setText(text): keeps the text; like AndEngine it refuses more characters (line breaks not counted) than the text was made with. */
    public void a(CharSequence pText) {
        if (pText == null) {
            pText = "";
        }
        int required = 0;
        for (int k = 0; k < pText.length(); k++) {
            if (pText.charAt(k) != '\n') {
                required++;
            }
        }
        if (required > mCharactersMaximum) {
            // AndEngine throws its own OutOfCharactersException here, while this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Characters: maximum: '" + mCharactersMaximum + "' required: '" + required + "'.");
        }
        mText = pText;
        String[] lines = pText.toString().split("\n", -1);
        int longest = 0;
        for (String line : lines) {
            longest = Math.max(longest, line.length());
        }
        float size = mFont != null ? mFont.getSize() : 0f;
        mWidth = longest * size * CHAR_WIDTH_FACTOR;
        mHeight = lines.length * size;
    }
}
