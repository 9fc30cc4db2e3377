package branerio.connectline.powerengine.nativeui;

import android.app.AlertDialog;

/**
 * Runnable, posted by NativeUiImpl, that builds and shows an alert with positive and negative
 * buttons and an optional neutral one. Each button gets its own listener holding its own callback,
 * so a tap runs only that button's action. A null callback gives a button that only closes the
 * dialog, because AlertDialog dismisses on any button tap.
 */
class ThreeButtonDialogTask implements Runnable {
    final NativeUiImpl owner;

    private final String title;
    private final String message;
    private final String positiveText;
    private final String neutralText;
    private final String negativeText;
    private final ActionCallback positiveCallback;
    private final ActionCallback neutralCallback;
    private final ActionCallback negativeCallback;

    ThreeButtonDialogTask(NativeUiImpl owner,final String title, final String message, final String positiveText, final String neutralText, final String negativeText, final ActionCallback positiveCallback, final ActionCallback neutralCallback, final ActionCallback negativeCallback) {
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.neutralText = neutralText;
        this.negativeText = negativeText;
        this.positiveCallback = positiveCallback;
        this.neutralCallback = neutralCallback;
        this.negativeCallback = negativeCallback;
    }

    @Override
    public void run() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner.activity);
        alertDialog.setTitle(title).setMessage(message);

        alertDialog.setPositiveButton(positiveText, new ThreeButtonPositiveListener(this, positiveCallback));
        // A null neutralText omits the neutral button entirely, giving a two-button dialog; the
        // positive and negative buttons are always added.
        if (neutralText != null) {
            alertDialog.setNeutralButton(neutralText, new ThreeButtonNeutralListener(this,neutralCallback));
        }
        alertDialog.setNegativeButton(negativeText, new ThreeButtonNegativeListener(this, negativeCallback));

        alertDialog.create().show();
    }


}
