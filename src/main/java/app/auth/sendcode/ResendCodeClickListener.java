/*
 * Handles the resend button on the code-entry screen. When the device is online it disables the
 * button, shows a new loading dialog stored in authHelper and asks the server to send another
 * confirm code for the activity's centerId, leaving the reply to SendCodeCallback. When offline it
 * only shows a toast.
 */
package app.auth.sendcode;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.Authorization.SendCode;
import com.drarevel.lornevan.R;

/**
 * Click on re-send button action in SendCode Activity
 * Notes:
 * => this class only request confirm code again from the server
 */
public class ResendCodeClickListener implements View.OnClickListener {

    public final SendCode activity;

    public ResendCodeClickListener(SendCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The button stays unclickable until SendCodeCallback re-enables it, which it does on
            // every outcome, so a second tap cannot send a duplicate request.
            activity.resendButton.setClickable(false);
            activity.authHelper = new LoadingDialog(activity);
            activity.authHelper.show(false);
            ApiClient.getInstance().createService().resendActivationCode(activity.centerId).enqueue(new SendCodeCallback(activity));
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }


}
