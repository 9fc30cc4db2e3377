/*
 * Dialog click listener for the single-button alert. It runs its callback when tapped, and with a
 * null callback the tap only closes the dialog.
 */
package branerio.connectline.powerengine.nativeui;

import android.content.DialogInterface;

class NeutralDialogClickListener implements DialogInterface.OnClickListener {
    final NeutralDialogTask owner;

    private final ActionCallback callback;

    NeutralDialogClickListener(NeutralDialogTask owner, final ActionCallback callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null)
            callback.onConfirmed();
    }
}
