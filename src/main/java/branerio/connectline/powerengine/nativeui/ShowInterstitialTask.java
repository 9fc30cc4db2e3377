/*
 * Runnable that shows the owner's interstitial only once it has loaded. If no load was ever
 * posted, the field is null and the resulting exception is caught, so nothing is shown.
 */
package branerio.connectline.powerengine.nativeui;

class ShowInterstitialTask implements Runnable {
    final NativeUiImpl owner;

    ShowInterstitialTask(NativeUiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.interstitialAd.isLoaded()) {
                owner.interstitialAd.show();
            }
        } catch (Exception e) {

        }
    }
}
