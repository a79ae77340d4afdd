package app.auth.sendcode;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Authorization.SendCode;

/**
 * Click action in the sendCode screen that goes back to the login screen
 * Notes:
 * => this class only go back to the login screen with clearing its data
 */
public class ClearSessionClickListener implements View.OnClickListener {

    public final SendCode activity;

    public ClearSessionClickListener(SendCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Blanks the three values SendCodeCallback stores on success, so login starts with no
        // pending confirmation.
        activity.session.setCenterId("");
        activity.session.saveIpRecord("");
        activity.session.saveConfirmState("");
        Intent intent = new Intent(activity, Login.class);
        // Clears the task so back cannot return to the code screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
