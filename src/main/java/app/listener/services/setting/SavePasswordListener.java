/*
 * Save-password button handler for the profile screen. It checks the three password fields, then
 * stores a new LoadingDialog on the activity, shows it and enqueues the request, whose reply goes
 * to PasswordUpdateCallback.
 */
package app.listener.services.setting;

import android.view.View;
import android.widget.Toast;

import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.SystemServices.Setting.ProfileUser;
import com.drarevel.lornevan.R;

public class SavePasswordListener implements View.OnClickListener {

    private final ProfileUser profile;

    public SavePasswordListener(ProfileUser profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        String oldPassword = profile.oldPasswordField.getText().toString();
        String newPassword = profile.newPasswordField.getText().toString();
        // Stops here on an empty old or new password. An empty confirm field is caught by the next
        // comparison, so it shows as a mismatch whenever the new password is filled.
        if (oldPassword.equals("") || newPassword.equals("")) {
            Toast.makeText(profile, profile.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
        } else if (!newPassword.equals(profile.confirmPasswordField.getText().toString())) {
            Toast.makeText(profile, profile.getResources().getString(R.string.passwords_not_match), Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is kept in profile.connectionState rather than in a local, so code
            // outside this method can reach it.
            profile.connectionState = new LoadingDialog(profile);
            profile.connectionState.show(false);
            // The new password goes before the old one in the argument list, and both are sent
            // untrimmed.
            ApiClient.getInstance().createService().updatePassword(profile.userId, profile.authToken, newPassword, oldPassword)
                    .enqueue(new PasswordUpdateCallback(profile));
        }
    }
}
