/*
 * Handles the login result that LoginCallback requests. A "Success" with direct login saves the
 * session through sessionManager, optionally stores the entered credentials for remember-me, and
 * reopens Login. A "Success" without direct login stores the IP record and center id, sets confirm
 * state "No" and opens SendCode. An "Error" maps two known server messages to localized toasts and
 * shows any other message as it was sent.
 */
package app.auth.sendcode;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Authorization.SendCode;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.model.auth.ModelLoginResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginResponseCallback implements Callback<ModelLoginResult> {

    private final Login login;
    /**
     * The username, password and center id are captured when the request is sent, so remember-me
     * saves exactly what was submitted even if the fields are edited while the request is in
     * flight.
     */
    private final String username;
    private final String password;
    private final String centerId;

    public LoginResponseCallback(Login login, String username, String password, String centerId) {
        this.login = login;
        this.username = username;
        this.password = password;
        this.centerId = centerId;
    }

    @Override
    public void onFailure(Call<ModelLoginResult> call, Throwable t) {
        login.authHelper.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(login, login.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(login, login.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(login, login.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelLoginResult> call, Response<ModelLoginResult> response) {

        if (response.isSuccessful() && response.body() != null) {
            // The dialog is closed before any branch runs, so it is already gone when this
            // callback navigates away or shows a toast.
            login.authHelper.dialog.dismiss();
            ModelLoginResult result = response.body();
            String responseResult = result.getStatus();

            if (responseResult.equals("Success")) {
                if (result.getIsDirectLogin()) {

                    String actionType = result.getCenterId();
                    String tokenSecure = result.getSecretKey();
                    String userName1 = result.getName();

                    // The session stores the secret key, the center id and the name, with the
                    // fixed value "NoNeed" as the fourth argument.
                    login.sessionManager.saveSession(tokenSecure, actionType, userName1, "NoNeed");
                    if (login.savePassCheckBox.isChecked()) {

                        // All three keys go to the same "userinfo" file that LoginCallback reads
                        // the confirm code and token from; each put is applied as a separate edit.
                        SharedPreferences sharedPreferences = login.sessionManager.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                        sharedPreferences.edit().putString("UserNameSave", username).apply();
                        sharedPreferences.edit().putString("PasswordSave", password).apply();
                        sharedPreferences.edit().putString("CenterIDSave", centerId).apply();
                        // The remember-me flag is set explicitly in both branches, so an earlier
                        // true is cleared when the box is unticked.
                        login.sessionManager.setRememberMe(true);
                    } else {
                        login.sessionManager.setRememberMe(false);
                    }
                    // Login itself is started again instead of another screen, with the clear
                    // flags added.
                    Intent home = new Intent(login, Login.class);
                    home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    login.startActivity(home);
                } else {
                    String ipRecord = result.getIpRecord();
                    String actionType = result.getCenterId();

                    login.sessionManager.setConfirmState("No");
                    // The IP record and center id are stored before SendCode starts, so they are
                    // already in sessionManager when that screen opens.
                    login.sessionManager.setIpRecord(ipRecord);
                    login.sessionManager.setCenterId(actionType);

                    Intent next = new Intent(login, SendCode.class);
                    next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    login.startActivity(next);
                }

            } else if (responseResult.equals("Error")) {
                String errMsg = result.getMessage();

                // Server messages are matched exactly. Only these two get localized text shown
                // with the long duration; any other message is shown verbatim with the short
                // duration.
                if (errMsg.equals("Account Not Found")) {
                    Toast.makeText(login, R.string.usernotfound, Toast.LENGTH_LONG).show();
                } else if (errMsg.equals("Suspended Account")) {
                    Toast.makeText(login, R.string.user_bloked, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(login, errMsg, Toast.LENGTH_SHORT).show();
                }
            } else {
                login.authHelper.dialog.dismiss();
                Toast.makeText(login, login.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            }

        } else {
            login.authHelper.dialog.dismiss();
            // A non-2xx status or an empty body shows err_try, while an unrecognized status in a
            // valid body shows pleaseTryagain instead.
            Toast.makeText(login, login.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        }
    }

}
