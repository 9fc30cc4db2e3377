/*
 * Runnable, posted by NativeUiImpl, that builds a one-button alert on the owner activity. The
 * alert's only button is wired to a NeutralDialogClickListener carrying the given callback.
 */
package branerio.connectline.powerengine.nativeui;

import android.app.AlertDialog;

class NeutralDialogTask implements Runnable {
    final NativeUiImpl owner;

    private final String title;
    private final String message;
    private final String buttonText;
    private final ActionCallback callback;

    NeutralDialogTask(NativeUiImpl owner, final String title, final String message, final String buttonText, final ActionCallback callback) {
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.callback = callback;

    }


    @Override
    public void run() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner.activity)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(buttonText, new NeutralDialogClickListener(this,callback));
        // This has to run on the activity's UI thread. NativeUiImpl guarantees that by posting
        // this task through its Handler instead of calling run directly.
        alertDialog.create().show();

    }
}
