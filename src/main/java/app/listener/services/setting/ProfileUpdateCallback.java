/*
 * Retrofit callback for the profile request that writes the reply into the ProfileUser screen. On
 * the status "tookeen not found" it calls userPreferences.logout() and opens Login. On any other
 * status it copies the returned name, email and phone into the text views, keeping the email and
 * phone in userEmail and userPhone as well. HTTP errors and transport failures show a retry toast.
 */
package app.listener.services.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.model.user.ModelUserData;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.SystemServices.Setting.ProfileUser;
import com.drarevel.lornevan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUpdateCallback implements Callback<ModelUserData> {

    private final ProfileUser profile;

    public ProfileUpdateCallback(ProfileUser profile) {
        this.profile = profile;
    }

    @Override
    public void onResponse(Call<ModelUserData> call, Response<ModelUserData> response) {
        // Hidden before any branch, so the progress bar never stays up whatever the outcome.
        profile.progressBar.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            ModelUserData data = response.body();
            // The constant-first equals means a null status falls to the else branch instead of
            // throwing.
            if ("tookeen not found".equals(data.getStatus())) {
                profile.userPreferences.logout();
                Intent login = new Intent(profile, Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                profile.startActivity(login);
            } else {
                profile.userEmail = data.getEmail();
                profile.userPhone = data.getMob();
                profile.nameText.setText(data.getNamen());
                profile.emailText.setText(profile.userEmail);
                profile.phoneText.setText(profile.userPhone);
            }
        } else {
            // Covers both a non-2xx code and a 2xx reply that has no body.
            Toast.makeText(profile, profile.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<ModelUserData> call, Throwable t) {
        profile.progressBar.setVisibility(View.GONE);
        Toast.makeText(profile, profile.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
