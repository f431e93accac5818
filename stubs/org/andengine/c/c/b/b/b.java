// Stand-in for AndEngine's SpriteMenuItem (obfuscated name org.andengine.c.c.b.b.b): a sprite menu entry with an ID.
package org.andengine.c.c.b.b;

public class b extends org.andengine.c.e.e implements a_2 {
    private final int mID;

    public b(int pID, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(0f, 0f, pTextureRegion, pVertexBufferObjectManager);
        mID = pID;
    }

    @Override
    public int b() { return mID; }

    @Override
    public void onSelected() {
    }

    @Override
    public void onUnselected() {
    }
}
