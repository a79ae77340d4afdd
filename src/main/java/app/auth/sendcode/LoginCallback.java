/*
 * Handles the version check that starts each login attempt. A "Done" reply whose version is not 1
 * closes the loading dialog, shows the update message and reveals the Login screen's update
 * button. Otherwise it reads the saved confirm code and token from the "userinfo" preferences,
 * takes the three input fields, and sends the real login request, whose reply goes to
 * LoginResponseCallback. Each error branch closes login.authHelper.dialog, which
 * LoginSubmitListener creates and shows before queuing this call.
 */
package app.auth.sendcode;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.network.ApiClient;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.model.auth.ModelVersion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<ModelVersion> {

    private final Login login;

    public LoginCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onResponse(Call<ModelVersion> call, Response<ModelVersion> response) {
        if (response.isSuccessful() && response.body() != null) {


            String resultData = response.body().getResponse();
            if (resultData.equals("Done")) {
                // The server version is compared with the constant 1: "2" shows the update prompt,
                // and "1" continues to login. A non-numeric version makes parseInt throw
                // NumberFormatException.
                if (1 != Integer.parseInt(response.body().getVersion())) {

                    login.authHelper.dialog.dismiss();
                    Toast.makeText(login, login.getResources().getString(R.string.update_now), Toast.LENGTH_SHORT).show();
                    login.updateButton.setVisibility(View.VISIBLE);
                } else {
                    // Missing preference keys fall back to the default values given in each
                    // getString call.
                    String confirm = login.sessionManager.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("ConfirmCode", "");
                    String fireBaseToken = login.sessionManager.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("fireBaseToken", "aaa");

                    String userName = login.userNameInput.getText().toString();
                    String password = login.passwordInput.getText().toString();
                    String centerId = login.centerIdInput.getText().toString();

                    // The loading dialog stays open across this second request;
                    // LoginResponseCallback dismisses it.
                    ApiClient.getInstance().createService()
                            .newLogin(centerId, userName, password, confirm, fireBaseToken, login.androidId, 0)
                            .enqueue(new LoginResponseCallback(login, userName, password, centerId));
                }

            } else if (resultData.equals("Error")) {
                login.authHelper.dialog.dismiss();
                Toast.makeText(login, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else {

            login.authHelper.dialog.dismiss();
            Toast.makeText(login, login.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<ModelVersion> call, Throwable t) {
        login.authHelper.dialog.dismiss();
        // The failure type picks the message: a timeout gets notConnect, a Volley ServerError gets
        // err_try, and anything else gets try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(login, login.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(login, login.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(login, login.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

}
