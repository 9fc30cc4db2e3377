/*
 * Listener for the neutral button of a three-button alert. It runs the neutral callback when
 * tapped, and with a null callback the tap only closes the dialog.
 */
package branerio.connectline.powerengine.nativeui;

import android.content.DialogInterface;

class ThreeButtonNeutralListener implements DialogInterface.OnClickListener {
    final ThreeButtonDialogTask owner;

    private final ActionCallback callback;

    ThreeButtonNeutralListener(ThreeButtonDialogTask owner, ActionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onConfirmed();
        }
    }
}
