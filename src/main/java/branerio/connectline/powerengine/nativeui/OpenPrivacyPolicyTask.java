/*
 * Runnable, posted by NativeUiImpl, that launches PipePrivacyPolicyActivity with an explicit
 * intent started from the owner activity.
 */
package branerio.connectline.powerengine.nativeui;

import android.content.Intent;

class OpenPrivacyPolicyTask implements Runnable {
    final NativeUiImpl owner;

    OpenPrivacyPolicyTask(NativeUiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(),
                PipePrivacyPolicyActivity.class));
    }
}
