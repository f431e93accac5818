/*
 * Click handler for the quit dialog's Cancel button; it only dismisses the dialog and leaves the
 * app running.
 */
package chav.studio.adven.run.scene;

final class DismissListener implements android.content.DialogInterface.OnClickListener {
    final QuitDialog quitDialog;

    DismissListener(QuitDialog quitDialog) {
        this.quitDialog = quitDialog;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
