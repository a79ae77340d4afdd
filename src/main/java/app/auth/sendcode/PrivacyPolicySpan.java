/*
 * Clickable text span for the login screen that opens PrivacyPolicy when its linked text is
 * tapped.
 */
package app.auth.sendcode;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Authorization.PrivacyPolicy;

public class PrivacyPolicySpan extends ClickableSpan {

    private final Login login;

    public PrivacyPolicySpan(Login login) {
        this.login = login;
    }

    /**
     * The TextView that holds this span needs a movement method such as LinkMovementMethod, or
     * taps never reach onClick.
     */
    @Override
    public void onClick(View textView) {
        Intent privacy = new Intent(login, PrivacyPolicy.class);
        privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        login.startActivity(privacy);
    }
}
