/*
 * Robolectric tests of the native UI layer. Alerts built through NativeUi are run on the main
 * looper, their buttons are clicked and the names of the callbacks that fire are checked.
 * Interstitial loading and showing are checked through NativeUiImpl's fields. The privacy policy
 * activity is started with no active network. Each game test first creates a Phone, so GameRun can
 * reach the running game and its NativeUi.
 */
package branerio.connectline.powerengine.nativeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import branerio.connectline.device.Phone;
import branerio.connectline.powerline.GameRun;
import branerio.connectline.powerline.R;

@RunWith(RobolectricTestRunner.class)
public class NativeUiTest {

    /**
     * Names of the callbacks that fired, in firing order. JUnit creates a new instance for each
     * test method, so every test starts with an empty list.
     */
    private final List<String> called = new ArrayList<>();

    /**
     * A callback that only records its name, so a test can check which button ran which action.
     */
    private ActionCallback callback(String name) {
        return () -> called.add(name);
    }

    /**
     * Idles the main looper first, so any pending work that shows the alert has run before the
     * latest dialog is fetched and required to be showing.
     */
    private static AlertDialog shownAlert() {
        ShadowLooper.idleMainLooper();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        return alert;
    }

    /**
     * Idles after the click, so the dismissal and the callback have run before the caller asserts.
     */
    private static void click(AlertDialog alert, int button) {
        alert.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachButtonOfTheThreeButtonAlertCallsItsOwnCallback() {
        new Phone();
        NativeUi ui = GameRun.game().getNativeUi();
        // Each pass shows a fresh alert and clicks a different button. After three passes the list
        // must hold exactly one name per button, in the order yes, no, later.
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        for (int button : buttons) {
            ui.showThreeButtonAlert("Quit", "Sure?", "Yes", "No", "Later", callback("yes"), callback("no"), callback("later"));
            AlertDialog alert = shownAlert();
            assertEquals("Yes", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            assertEquals("No", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            assertEquals("Later", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
            click(alert, button);
            assertFalse(alert.isShowing());
        }
        assertEquals(List.of("yes", "no", "later"), called);
    }

    @Test
    public void withoutNeutralTextOrCallbacksTheButtonsOnlyClose() {
        new Phone();
        NativeUi ui = GameRun.game().getNativeUi();
        // With null neutral text the neutral button is hidden, and with null callbacks a button
        // still dismisses the dialog.
        ui.showThreeButtonAlert("Quit", "Sure?", "Yes", "No", null, null, null, null);
        AlertDialog alert = shownAlert();
        assertEquals(View.GONE, alert.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        click(alert, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(alert.isShowing());

        // The single button of showAlert is the neutral one; the positive and negative buttons
        // stay hidden.
        ui.showAlert("Title", "Message", "Ok");
        alert = shownAlert();
        assertEquals("Ok", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals(View.GONE, alert.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, alert.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(alert, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(alert.isShowing());
    }

    @Test
    public void anInterstitialShowsOnlyOnceLoaded() {
        new Phone();
        NativeUiImpl ui = (NativeUiImpl) GameRun.game().getNativeUi();
        // Showing before any load does nothing and leaves no ad object behind.
        ui.showInterstitialAd();
        ShadowLooper.idleMainLooper();
        assertNull(ui.interstitialAd);

        ui.loadInterstitialAd();
        ShadowLooper.idleMainLooper();
        assertTrue(ui.interstitialAd.isLoaded());
        assertEquals(ui.activity.getString(R.string.full), ui.interstitialAd.getAdUnitId());
        // Two show calls after one load give a single showing. Afterwards the ad no longer counts
        // as loaded, so another show would need a new load.
        ui.showInterstitialAd();
        ui.showInterstitialAd();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ui.interstitialAd.getShownCount());
        assertFalse(ui.interstitialAd.isLoaded());
    }

    @Test
    public void privacyPolicyOfflineLoadsTheBundledPageAndAsksForInternet() throws Exception {
        // With no active network info the page counts as offline. It loads the bundled asset page,
        // shows a dialog and a toast, and the asset must return a positive first byte.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PipePrivacyPolicyActivity page = Robolectric.buildActivity(PipePrivacyPolicyActivity.class).setup().get();
        WebView webView = page.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
        assertTrue(page.getAssets().open("Privacypolicy.html").read() > 0);
    }
}
