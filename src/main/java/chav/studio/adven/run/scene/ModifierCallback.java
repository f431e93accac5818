/*
 * Callback attached to one face animation step; it stores the menu scene, but both of its methods
 * do nothing.
 */
package chav.studio.adven.run.scene;

final class ModifierCallback implements org.andengine.c.a.h.a_2 {
    final MainMenuScene scene;

    ModifierCallback(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public final void a(Object object) {
    }

    @Override
    public final void a(org.andengine.g.g.g object, Object object2) {

    }
}
