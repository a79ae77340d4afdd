/*
 * Handles the JSON reply to a land-line invoice request sent through Volley and updates the
 * NewLineLand screen that created the handler. A "Done" reply stores the invoice id and hands off
 * to printing according to serviceCode. An "Error" reply about the secret key logs the session out
 * and opens Login. Any other reply shows the server message and re-enables the form so the user
 * can resubmit.
 */
package app.elnenix.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.NewLineLand;
import com.drarevel.lornevan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LandInvoiceResponseHandler implements com.android.volley.Response.Listener {

    public final NewLineLand landActivity;

    public LandInvoiceResponseHandler(NewLineLand activity) {
        this.landActivity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast requires a JSON object request; any other payload type throws
        // ClassCastException, which the JSONException catch does not handle.
        JSONObject jsonObject = (JSONObject) obj;
        try {
            // Both keys are read before branching; a reply without "Message" reads it as empty
            // text.
            String response = jsonObject.getString("Response");
            String message = jsonObject.optString("Message");
            // The comparison is case-sensitive, so only the exact text Done counts as success.
            if (response.equals("Done")) {
                Toast.makeText(this.landActivity, this.landActivity.getResources().getString(R.string.paiddone), Toast.LENGTH_SHORT).show();
                landActivity.printErrorHandler.dialog.dismiss();
                // This id is set before the print call so it is already on the activity. A missing
                // InvoiceId key throws into the catch after the toast and the dismiss have run.
                landActivity.operationNumber = jsonObject.getString("InvoiceId");
                // A serviceCode other than wireless or bluetooth neither prints nor re-enables the
                // form.
                if (landActivity.serviceCode.equals("wireless")) {
                    NewLineLand.printAndOpenResult(landActivity);
                } else if (landActivity.serviceCode.equals("bluetooth")) {
                    landActivity.printerService.printReceipt();
                }
            } else if (response.equals("Error")) {
                // The message must match exactly; any other error text falls through to the toast
                // below.
                if (message.equals("Invalied SecretKey")) {
                    landActivity.session.logout();
                    Intent intent = new Intent(landActivity, Login.class);
                    // FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_CLEAR_TASK plus FLAG_ACTIVITY_CLEAR_TOP,
                    // so the login screen replaces the whole task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    landActivity.startActivity(intent);
                    // Returns without dismissing the dialog or restoring the inputs, because the
                    // login screen takes over the task.
                    return;
                }
                // Shows the server text and restores the add button and the three inputs so the
                // user can correct them and try again.
                Toast.makeText(landActivity, message, Toast.LENGTH_LONG).show();
                landActivity.printErrorHandler.dialog.dismiss();
                landActivity.addButton.setClickable(true);
                landActivity.nameInput.setEnabled(true);
                landActivity.governorateInput.setEnabled(true);
                landActivity.phoneInput.setEnabled(true);
            } else {
                // Any Response value other than Done or Error is handled the same way as a
                // non-logout error.
                Toast.makeText(landActivity, message, Toast.LENGTH_LONG).show();
                landActivity.printErrorHandler.dialog.dismiss();
                landActivity.addButton.setClickable(true);
                landActivity.nameInput.setEnabled(true);
                landActivity.governorateInput.setEnabled(true);
                landActivity.phoneInput.setEnabled(true);
            }
        } catch (JSONException e) {
            // A missing Response key lands here before any UI change, so the progress dialog stays
            // showing.
            e.printStackTrace();
            Log.e("** err json", e.toString());
        }
    }
}
