/*
 * Runnable that creates a fresh interstitial ad, replacing the owner's field, sets its unit id
 * from a string resource and starts an asynchronous load. Any exception is swallowed silently.
 */
package branerio.connectline.powerengine.nativeui;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import branerio.connectline.powerline.R;

class LoadInterstitialTask implements Runnable {
    final NativeUiImpl owner;

    LoadInterstitialTask(NativeUiImpl owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        try {
            owner.interstitialAd = new InterstitialAd(owner.activity.getApplicationContext());
            owner.interstitialAd.setAdUnitId(owner.activity.getApplicationContext().getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading finishes later, so ShowInterstitialTask only shows the ad once isLoaded
            // reports true.
            owner.interstitialAd.loadAd(adRequest);
        } catch (Exception e) {

        }
    }
}
