/*
 * Platform-facing operations a game can request: opening the privacy policy screen, simple and
 * three-button alerts, and loading and showing an interstitial ad.
 */
package branerio.connectline.powerengine.nativeui;

public interface NativeUi {

    void openPrivacyPolicy();

    void showAlert(final String title, final String message, final String buttonText);

    void showThreeButtonAlert(final String title, final String message, final String positiveText, final String negativeText, final String neutralText, final ActionCallback positiveCallback, final ActionCallback negativeCallback, final ActionCallback neutralCallback);

    void loadInterstitialAd();

    void showInterstitialAd();

}
