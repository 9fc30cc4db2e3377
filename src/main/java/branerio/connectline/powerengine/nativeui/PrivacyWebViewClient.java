/*
 * WebView client for the privacy policy screen. It hides the activity's progress dialog when a
 * page finishes and shows the WebView's error description as a short toast.
 */
package branerio.connectline.powerengine.nativeui;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
    private final Activity context;
    final PipePrivacyPolicyActivity activity;

    PrivacyWebViewClient(PipePrivacyPolicyActivity activity, Activity context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressDialog.dismiss();
        super.onPageFinished(view, url);


    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This does not dismiss the progress dialog; it stays up until a page finishes or the user
        // cancels it.
        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
    }
}
