/*
 * Handles the password-change reply on ProfileUser. Two dialogs are involved: the progress dialog
 * in connectionState is dismissed on every outcome, while the change-password dialog in
 * loadingDialog closes only on "done". Any other status therefore leaves that dialog open for
 * another try.
 */
package app.listener.services.setting;

import android.content.Intent;
import android.widget.Toast;

import app.model.user.ModelStatus;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.SystemServices.Setting.ProfileUser;
import com.drarevel.lornevan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordUpdateCallback implements Callback<ModelStatus> {

    private final ProfileUser profile;

    public PasswordUpdateCallback(ProfileUser profile) {
        this.profile = profile;
    }

    @Override
    public void onResponse(Call<ModelStatus> call, Response<ModelStatus> response) {
        profile.connectionState.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            if (status.equals("tookeen not found")) {
                // A "tookeen not found" status, matched exactly, clears the stored session through
                // userPreferences before Login opens. The password dialog is not dismissed on this
                // path.
                profile.userPreferences.logout();
                Intent login = new Intent(profile, Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                profile.startActivity(login);
            } else if (status.equals("done")) {
                profile.loadingDialog.dismiss();
                Toast.makeText(profile, profile.getResources().getString(R.string.done), Toast.LENGTH_SHORT).show();
            } else {
                // Any other status is shown as the server sent it.
                Toast.makeText(profile, status, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(profile, profile.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<ModelStatus> call, Throwable t) {
        profile.connectionState.dialog.dismiss();
        Toast.makeText(profile, profile.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
