/*
 * Back button of the privacy policy screen: it reopens Login in a fresh task.
 */
package app.auth.sendcode;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Authorization.PrivacyPolicy;

public class PrivacyBackListener implements View.OnClickListener {

    private final PrivacyPolicy policy;

    public PrivacyBackListener(PrivacyPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(policy, Login.class);
        // NEW_TASK makes CLEAR_TASK take effect, so PrivacyPolicy and everything beneath it are
        // removed before Login starts.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        policy.startActivity(i);
    }
}
