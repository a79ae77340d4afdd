/*
 * Handles the send button on the code-entry screen. It checks connectivity, rejects an empty code
 * field, then sends the typed code with the activity's centerId and ipRecord to the server for
 * confirmation, leaving the reply to VerifyCodeCallback.
 */
package app.auth.sendcode;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;

import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.Authorization.SendCode;
import com.drarevel.lornevan.R;

/**
 * Click on Send Button in SendCode Activity
 * Notes:
 * => this class only request a server to confirm the code entered by the user
 */
public class SendCodeClickListener implements View.OnClickListener {

    public final SendCode activity;

    public SendCodeClickListener(SendCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            if (ActivityUtils.isTextEmpty(activity.codeInput)) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                activity.sendButton.setClickable(false);
                // Unlike the resend path, this reuses the existing authHelper instead of creating
                // one, so authHelper must already be assigned on the activity before the first
                // click.
                activity.authHelper.show(false);
                // The typed code is kept in savedCode because VerifyCodeCallback reads it back
                // after a successful reply to persist it.
                activity.savedCode = activity.codeInput.getText().toString();
                ApiClient.getInstance().createService()
                        .confirmLogin(activity.savedCode, activity.centerId, activity.ipRecord)
                        .enqueue(new VerifyCodeCallback(activity));
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
