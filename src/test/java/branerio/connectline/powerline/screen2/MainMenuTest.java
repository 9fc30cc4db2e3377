/*
 * Drives the main menu under Robolectric. It covers the Play fade and its handover to the pack
 * list, and the two ways out of the app. It also covers the share alert, driven by the run count
 * in Android shared preferences, and the privacy policy activity with its WebView, progress dialog
 * and error toast. Each test starts from GameRun.toMenu and reads the outcome from the current
 * state, the activity's finishing flag or Robolectric's shadows.
 */
package branerio.connectline.powerline.screen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import branerio.connectline.device.Phone;
import branerio.connectline.powerengine.nativeui.PipePrivacyPolicyActivity;
import branerio.connectline.powerline.GameRun;
import branerio.connectline.powerline.R;
import branerio.connectline.powerline.levelselector.PipeLevelPackSelectState;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void playFadesTheMenuOutThenShowsThePacksAndIgnoresTapsMeanwhile() {
        Phone phone = GameRun.toMenu();
        MainMenuState menu = (MainMenuState) GameRun.current();
        // The first tap starts the fade and leaves the state unchanged for now.
        GameRun.tap(phone, menu.playButton);
        assertSame(menu, GameRun.current());
        // Taps during the fade, a second Play and an Exit, must be ignored: the activity keeps
        // running and only one pack screen is pushed.
        GameRun.tap(phone, menu.playButton);
        GameRun.tap(phone, menu.exitButton);
        // 0.3 seconds of real frames is too short for the fade to finish.
        phone.run(0.3f);
        assertSame(menu, GameRun.current());
        GameRun.waitFor(phone, () -> GameRun.current() != menu);
        assertTrue(GameRun.current() instanceof PipeLevelPackSelectState);
        assertFalse(phone.activity().isFinishing());

        // one pack screen was pushed: Back lands on the menu
        phone.key(android.view.KeyEvent.KEYCODE_BACK);
        assertSame(menu, GameRun.current());
    }

    @Test
    public void exitEndsTheApp() {
        Phone phone = GameRun.toMenu();
        GameRun.tap(phone, ((MainMenuState) GameRun.current()).exitButton);
        // Exit finishes the activity straight away.
        assertTrue(phone.activity().isFinishing());
    }

    @Test
    public void backOnTheMenuEndsTheApp() {
        Phone phone = GameRun.toMenu();
        phone.key(android.view.KeyEvent.KEYCODE_BACK);
        assertTrue(phone.activity().isFinishing());
    }

    @Test
    public void afterTheThirdRunTheShareAlertShowsOnce() {
        // The run count is written before toMenu so this launch reads 3 earlier runs with
        // loading_state true and asks once.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putInt("times_run", 3).putBoolean("loading_state", true).commit();
        GameRun.toMenu();
        assertTrue(GameRun.game().getSettings().isShareAsked());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertTrue(Shadows.shadowOf(alert).getMessage().toString().contains("sharing"));
        assertEquals("Ok", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

        ShadowAlertDialog.reset();
        // A second launch raises the count from 4 to 5, and with the question already asked no
        // alert appears.
        GameRun.toMenu();
        assertEquals(5, GameRun.game().getSettings().getTimesRun());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void privacyPolicyOnlineLoadsTheRemotePageUnderAProgressDialog() {
        Phone phone = GameRun.toMenu();
        GameRun.tap(phone, ((MainMenuState) GameRun.current()).privacyButton);
        // The looper is idled so whatever the tap posts runs before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(phone.activity()).getNextStartedActivity();
        assertEquals(PipePrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());

        // The intent is replayed into a built activity, which loads an http page and shows a
        // progress dialog, with no toast yet.
        PipePrivacyPolicyActivity page = Robolectric.buildActivity(PipePrivacyPolicyActivity.class, started).setup().get();
        WebView webView = page.findViewById(R.id.webView1);
        String url = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertTrue(url.startsWith("http"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNull(ShadowToast.getLatestToast());

        // The WebView client's callbacks are called by hand: a finished page closes the progress
        // dialog, and an error shows its description in a toast.
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(progress.isShowing());
        Shadows.shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "Host unreachable", url);
        assertEquals("Host unreachable", ShadowToast.getTextOfLatestToast());

        // The fback view closes the page.
        page.findViewById(R.id.fback).performClick();
        assertTrue(page.isFinishing());
    }
}
