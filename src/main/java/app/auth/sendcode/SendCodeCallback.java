/*
 * Receives the server's answer to a resend-code request made by ResendCodeClickListener. Every
 * path dismisses the loading dialog that listener created and makes the resend button clickable
 * again. A "Success" status also rewrites the session's confirm state, IP record and center id.
 * Every other outcome only shows a toast.
 */
package app.auth.sendcode;

import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.SendCode;
import com.drarevel.lornevan.R;

import app.model.auth.ModelResendCode;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response of requesting sendCode Api to generate another confirm Code & send it to the customer
 */
public class SendCodeCallback implements Callback<ModelResendCode> {

    public final SendCode activity;

    public SendCodeCallback(SendCode activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ModelResendCode> call, Throwable t) {
        // The dialog and button are restored before the error is classified. A timeout gets
        // notConnect, a ServerError gets err_try, and any other throwable gets try_again.
        activity.authHelper.dialog.dismiss();
        activity.resendButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelResendCode> call, Response<ModelResendCode> response) {
        // A non-2xx response and a 2xx response with an empty body both fall to the generic retry
        // message in the else branch.
        if (response.isSuccessful() && response.body() != null) {

            String response2 = response.body().getStatus();

            activity.resendButton.setClickable(true);
            activity.authHelper.dialog.dismiss();
            if (response2.equals("Success")) {
                //Success operation
                String result = response.body().getCenterId();

                // The confirm state goes back to "No" and the activity's ipRecord is stored. The
                // session's center id is replaced with the one in the reply, so later requests use
                // the server's value.
                activity.session.saveConfirmState("No");
                activity.session.saveIpRecord(activity.ipRecord);
                activity.session.setCenterId(result);

                Toast.makeText(activity, activity.getResources().getString(R.string.doneSend), Toast.LENGTH_LONG).show();
            } else if (response2.equals("Error")) {
                String error = response.body().getMessage();
                // Two known error messages map to localized strings. Any other message is shown
                // exactly as the server sent it.
                if (error.equals("Account Not Found")) {
                    Toast.makeText(activity, R.string.usernotfound, Toast.LENGTH_LONG).show();
                } else if (error.equals("Suspended Account")) {

                    Toast.makeText(activity, R.string.user_bloked, Toast.LENGTH_LONG).show();
                } else {

                    Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
                }
            } else {
                // A status that is neither "Success" nor "Error" is itself shown as a short toast.
                Toast.makeText(activity, response2, Toast.LENGTH_SHORT).show();
            }


        } else {
            // The button and dialog are restored here too, because this branch is separate from
            // the success path above.
            activity.resendButton.setClickable(true);
            activity.authHelper.dialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
