/*
 * Shows a given message as a long toast on the store scene's game activity; StoreScene posts it
 * through runOnUiThread after coin purchases.
 */
package chav.studio.adven.run.scene;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final StoreScene scene;
    final String message;

    ToastRunnable(StoreScene storescene, String s) {
        scene = storescene;
        message = s;
    }

    @Override
    public void run() {
        Toast.makeText(scene.game.activity, message, Toast.LENGTH_LONG).show();
    }
}
