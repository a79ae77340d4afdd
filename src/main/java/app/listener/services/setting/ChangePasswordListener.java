/*
 * Builds and shows the change-password dialog on ProfileUser. The dialog is stored in the screen's
 * loadingDialog field, and its three password fields and save button go into fields as well.
 * PasswordUpdateCallback later dismisses this same dialog through that field when the change is
 * done.
 */
package app.listener.services.setting;

import android.app.Dialog;
import android.view.View;

import com.drarevel.lornevan.Activities.SystemServices.Setting.ProfileUser;
import com.drarevel.lornevan.R;

public class ChangePasswordListener implements View.OnClickListener {

    private final ProfileUser profile;

    public ChangePasswordListener(ProfileUser profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog is inflated on every click and replaces the previous reference and field
        // views.
        profile.loadingDialog = new Dialog(profile);
        profile.loadingDialog.setContentView(R.layout.dialog_change_password);
        profile.oldPasswordField = profile.loadingDialog.findViewById(R.id.oldPassword);
        profile.newPasswordField = profile.loadingDialog.findViewById(R.id.newPassword);
        profile.confirmPasswordField = profile.loadingDialog.findViewById(R.id.confirmPassword);
        profile.saveButton = profile.loadingDialog.findViewById(R.id.savePassword);
        profile.saveButton.setOnClickListener(new SavePasswordListener(profile));
        profile.loadingDialog.show();
    }
}
