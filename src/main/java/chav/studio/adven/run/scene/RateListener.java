/*
 * Rate button handler: it builds a VIEW intent for a Play Store web search and starts it from the
 * menu scene's activity.
 */
package chav.studio.adven.run.scene;

import android.net.Uri;

final class RateListener implements android.content.DialogInterface.OnClickListener {
    final QuitDialog quitDialog;

    RateListener(QuitDialog quitDialog) {
        this.quitDialog = quitDialog;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int id) {
        String packageName = quitDialog.scene.activity.getPackageName();
        android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/search?q=exampledev&c=apps&hl=fr" + packageName));
        // startActivity throws ActivityNotFoundException if no app on the device handles the
        // intent.
        quitDialog.scene.activity.startActivity(intent);
    }
}
