/*
 * Full-screen activity that shows the privacy policy in a WebView. While the page loads, a
 * cancelable progress dialog is on screen, and PrivacyWebViewClient dismisses it when the page
 * finishes. A back image returns to the previous screen through BackPressListener. Online, the
 * remote policy page is loaded; offline, a copy bundled in the app assets is shown along with a
 * toast asking the user to connect.
 */
package branerio.connectline.powerengine.nativeui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import branerio.connectline.powerline.R;

public class PipePrivacyPolicyActivity extends Activity {

    /**
     * Package-visible so PrivacyWebViewClient can dismiss it from onPageFinished.
     */
    ProgressDialog progressDialog;

    ImageView backButton;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_privacy_policy);

        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please wait...");
        // Cancelable by back key and outside touch, so a page that never finishes cannot trap the
        // user behind the dialog.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);

        backButton = findViewById(R.id.fback);
        webView = findViewById(R.id.webView1);

        backButton.setOnClickListener(new BackPressListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // The same activity is passed twice: once for dismissing the dialog and once as the toast
        // context.
        webView.setWebViewClient(new PrivacyWebViewClient(this, this));

        if (ConnectivityChecker.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            // The dialog is shown before loading in both branches, and closing it depends on
            // onPageFinished or on the user cancelling it.
            progressDialog.show();
            try {
                webView.loadUrl("http://studio.example/privacypolicy.html");
            } catch (Exception e) {
                progressDialog.dismiss();
            }

        } else {
            progressDialog.show();
            try {
                webView.loadUrl("file:///android_asset/Privacypolicy.html");

            } catch (Exception e) {
            }
            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();

        }


    }
}
