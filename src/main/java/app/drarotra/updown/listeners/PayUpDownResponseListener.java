/*
 * Handles the server's reply to the payment request. It reads the top-level Message string and
 * picks one of three outcomes: a success toast on "Done", a return to Login on "Invalied
 * SecretKey", or a toast showing any other message as sent. Unlike the step listeners, it reads no
 * nested Response object or RequestState code.
 */
package app.drarotra.updown.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.PayUpDown;
import com.drarevel.lornevan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUpDownResponseListener implements Response.Listener {
    public final PayUpDown activity;

    public PayUpDownResponseListener(PayUpDown activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands the body over as Object, so this cast relies on the listener being paired
        // with a JsonObjectRequest, as the Pay submit listener does.
        JSONObject responseObj = (JSONObject) response;
        try {
            String msg = responseObj.getString("Message");
            if (msg.equals("Done")) {
                activity.dialogHelper.dialog.dismiss();
                Toast.makeText(activity, activity.getResources().getString(R.string.paiddone), Toast.LENGTH_LONG).show();
                // connectionType is compared with literal strings; a value that matches neither
                // branch just leaves the success toast shown.
                if (activity.connectionType.equals("wireless")) {
                    PayUpDown.onWirelessPaid(activity);
                } else if (activity.connectionType.equals("bluetooth")) {
                    // no further action for bluetooth connections
                }
            } else if (msg.equals("Invalied SecretKey")) {
                // The session is cleared before Login starts, so the next screen begins from a
                // cleared session.
                activity.sessionHelper.clearSession();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                // The server's Message text is shown as it arrives, with no mapping to a string
                // resource.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                activity.dialogHelper.dialog.dismiss();
            }
        } catch (JSONException e) {
            // A missing Message key ends handling here with a stack trace. No branch runs, so
            // the dialog is dismissed here.
            e.printStackTrace();
            activity.dialogHelper.dialog.dismiss();
        }
    }
}
