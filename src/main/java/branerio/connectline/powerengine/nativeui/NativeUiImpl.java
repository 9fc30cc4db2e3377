/*
 * Implements NativeUi by wrapping each request in a small Runnable and posting it to one Handler.
 * Every dialog, activity launch and ad call therefore runs on the handler's thread, in the order
 * requested. The interstitialAd field is shared state: LoadInterstitialTask writes it and
 * ShowInterstitialTask reads it, so a show posted after a load sees that load's ad object.
 */
package branerio.connectline.powerengine.nativeui;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.InterstitialAd;

public class NativeUiImpl implements NativeUi {
    final Activity activity;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so every posted task
     * runs on that thread, which must own a Looper.
     */
    private final Handler handler = new Handler();
    InterstitialAd interstitialAd;

    public NativeUiImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openPrivacyPolicy() {
        handler.post(new OpenPrivacyPolicyTask(this));
    }

    @Override
    public void showAlert(final String title, final String message, final String buttonText) {
        showNeutralAlert(title, message, buttonText, null);
    }

    @Override
    public void showThreeButtonAlert(final String title, final String message, final String positiveText, final String negativeText, final String neutralText, final ActionCallback positiveCallback, final ActionCallback negativeCallback, final ActionCallback neutralCallback) {

        // The task constructor takes its texts and callbacks in positive, neutral, negative order,
        // hence the reordering here.
        handler.post(new ThreeButtonDialogTask(this, title, message, positiveText, neutralText, negativeText, positiveCallback, neutralCallback, negativeCallback));
    }

    public void showNeutralAlert(final String title, final String message, final String buttonText, final ActionCallback callback) {
        handler.post(new NeutralDialogTask(this, title, message, buttonText, callback));

    }

    @Override
    public void loadInterstitialAd() {
        handler.post(new LoadInterstitialTask(this));
    }

    @Override
    public void showInterstitialAd() {
        handler.post(new ShowInterstitialTask(this));
    }
}
