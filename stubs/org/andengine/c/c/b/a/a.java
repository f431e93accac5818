// Stand-in for AndEngine's menu scene animator (IMenuSceneAnimator; the project only reaches it as the menu scene's field d).
package org.andengine.c.c.b.a;

public class a {
    public static final float SPACING = 10f;

    /** buildAnimations(menuScene): lays the items out in a column centred on the camera. */
    public void a(org.andengine.c.c.b.a_2 pMenuScene) {
        java.util.List<org.andengine.c.c.b.b.a_2> items = pMenuScene.getMenuItems();
        float total = 0f;
        for (org.andengine.c.c.b.b.a_2 item : items) {
            total += item.E();
        }
        total += SPACING * Math.max(0, items.size() - 1);
        org.andengine.b.a.b camera = pMenuScene.getCamera();
        float centerX = camera != null ? camera.getWidth() / 2f : 0f;
        float top = (camera != null ? camera.j() / 2f : 0f) + total / 2f;
        for (org.andengine.c.c.b.b.a_2 item : items) {
            float h = item.E();
            item.b(centerX, top - h / 2f);
            top -= h + SPACING;
        }
    }
}
