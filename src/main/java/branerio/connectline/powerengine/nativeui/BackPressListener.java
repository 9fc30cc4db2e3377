/*
 * Click listener that forwards a view tap to the activity's onBackPressed, so the on-screen back
 * image behaves like the system back key.
 */
package branerio.connectline.powerengine.nativeui;

import android.view.View;

class BackPressListener implements View.OnClickListener {
    final PipePrivacyPolicyActivity activity;

    BackPressListener(PipePrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
