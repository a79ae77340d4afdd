/*
 * Processes the server's verdict on an entered confirm code. Each reply first dismisses the
 * loading dialog and re-enables the send button. A "Success" status saves the secret key, center
 * id and name with the literal "Yes" through the session, stores the typed code in the "userinfo"
 * preferences and starts Home as a new task. Errors and failures only show a toast and leave the
 * user on the code screen.
 */
package app.auth.sendcode;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.SendCode;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.R;

import app.model.auth.ModelConfirmCode;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response of confirming the code entered by the user
 */
public class VerifyCodeCallback implements Callback<ModelConfirmCode> {

    public final SendCode activity;

    public VerifyCodeCallback(SendCode activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ModelConfirmCode> call, Throwable t) {
        // The button is freed first so the user can resubmit. A timeout maps to notConnect, a
        // ServerError to err_try, and any other throwable to try_again.
        activity.authHelper.dialog.dismiss();
        activity.sendButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelConfirmCode> call, Response<ModelConfirmCode> response) {
        // These two steps run before the body is inspected, so every reply leaves the screen
        // usable.
        activity.authHelper.dialog.dismiss();
        activity.sendButton.setClickable(true);
        if (response.isSuccessful() && response.body() != null) {

            String status = response.body().getStatus();
            if (status.equals("Success")) {
                // The reply's center id is passed to saveLogin in the second position, next to the
                // secret key and the center name.
                String mobile = response.body().getCenterId();
                String secretKey = response.body().getSecretKey();
                String centerName = response.body().getName();
                String codeSaved = activity.savedCode;

                activity.session.saveLogin(secretKey, mobile, centerName, "Yes");
                // The stored code comes from activity.savedCode, which SendCodeClickListener set
                // just before the request, not from the reply.
                activity.session.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                        .putString("ConfirmCode", codeSaved).apply();

                //Intent to be logged in.
                Intent intent = new Intent(activity, Home.class);
                // CLEAR_TASK together with NEW_TASK empties the existing task before Home starts,
                // so Back from Home does not return to the authorization screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else if (status.equals("Error")) {
                activity.sendButton.setClickable(true);
                String errorMsg = response.body().getMessage();
                // "Account Not Found" and "Suspended Account" map to localized strings. Any other
                // message is shown as the server sent it.
                if (errorMsg.equals("Account Not Found")) {

                    Toast.makeText(activity, R.string.usernotfound, Toast.LENGTH_LONG).show();

                } else if (errorMsg.equals("Suspended Account")) {

                    Toast.makeText(activity, R.string.user_bloked, Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.sendButton.setClickable(true);
                // An unrecognized status string is displayed as it is.
                Toast.makeText(activity, status, Toast.LENGTH_SHORT).show();

            }
        } else {
            activity.sendButton.setClickable(true);
            // HTTP error codes and empty bodies both get the generic retry message.
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
