/*
 * A Runnable that builds and shows the quit-or-rate AlertDialog; MainMenuScene posts it with
 * runOnUiThread because Android dialogs must be created on the UI thread.
 */
package chav.studio.adven.run.scene;

import android.app.AlertDialog;

import com.imosys.imotracking.R;

final class QuitDialog implements Runnable {
    final MainMenuScene scene;

    QuitDialog(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(scene.activity);
        builder.setTitle("Quit game?");
        builder.setMessage("If you enjoy " + scene.activity.getString(R.string.app_name) + ", please rate us on Google Play!");
        // Cancel takes the positive slot and Quit the negative one; each listener gets this object
        // so it can reach the scene.
        builder.setPositiveButton("Cancel", new DismissListener(this));
        builder.setNeutralButton("Rate", new RateListener(this));
        builder.setNegativeButton("Quit", new QuitListener(this));
        builder.create().show();
    }
}
