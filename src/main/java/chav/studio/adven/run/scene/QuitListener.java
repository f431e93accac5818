/*
 * Quit button handler: it dismisses the dialog, then ends the whole process with System.exit(0),
 * which bypasses the normal activity teardown.
 */
package chav.studio.adven.run.scene;

final class QuitListener implements android.content.DialogInterface.OnClickListener {
    final QuitDialog quitDialog;

    QuitListener(QuitDialog quitDialog) {
        this.quitDialog = quitDialog;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int id) {
        dialog.dismiss();
        java.lang.System.exit(0);
    }
}
