/*
 * Builds the main menu's background sprite from a texture region and keeps a reference to the
 * scene that created it.
 */
package chav.studio.adven.run.scene;

/**
 * Full-screen background sprite of the main menu.
 */
final class BackgroundRect extends org.andengine.c.e.e {
    final MainMenuScene scene;

    BackgroundRect(MainMenuScene scene, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e bufferManager) {
        // The values 600 and 352 are exactly half of 1200 and 704.
        super(600.0F, 352.0F, 1200.0F, 704.0F, textureRegion, bufferManager);
        this.scene = scene;
    }

    @Override
    protected final void b(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
        super.b(glState, camera);
        glState.c();
    }
}
