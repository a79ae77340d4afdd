/*
 * Turns the first-step lookup reply into navigation. It reads RequestState and Message from the
 * nested Response object. "200" opens UpDownStep2 with the customer's details and promotions,
 * "503" clears the session and opens Login, and any other state shows the server message and lets
 * the user try again.
 */
package app.drarotra.updown.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep1;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep1ResponseListener implements Response.Listener {
    public final UpDownStep1 activity;

    public UpDownStep1ResponseListener(UpDownStep1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject responseObj = (JSONObject) response;
        try {
            JSONObject responseArrays = responseObj.getJSONObject("Response");
            // RequestState is compared as text; getString also returns a numeric 200 as "200", so
            // either form matches the first branch.
            String statusRequest = responseArrays.getString("RequestState");
            String statusMsg = responseArrays.getString("Message");

            if (statusRequest.equals("200")) {
                // These keys sit at the top level beside Response, not inside it; a missing one
                // throws and lands in the catch below.
                String customerName = responseObj.getString("CustomerName");
                String accountNumbers = responseObj.getString("AccountNumber");
                JSONArray PromotionsArrays = responseObj.getJSONArray("Promotions");
                Intent intent = new Intent(activity, UpDownStep2.class);
                intent.putExtra("CustomerName", customerName);
                // CustomerPhone is not part of the reply; it is the joined "first-second" value
                // the submit listener built before sending.
                intent.putExtra("CustomerPhone", activity.customerPhone);
                intent.putExtra("AccountNumber", accountNumbers);
                // The promotions array travels as its JSON text because an intent extra cannot
                // hold a JSONArray, so the receiving screen must parse it back.
                intent.putExtra("ArrayPromotions", PromotionsArrays.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                // The dialog is dismissed only after startActivity, so it stays up until the next
                // screen has been requested.
                activity.dialogHelper.dialog.dismiss();
            } else if (statusRequest.equals("503")) {
                activity.sessionHelper.clearSession();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, statusMsg, Toast.LENGTH_SHORT).show();
                activity.dialogHelper.dialog.dismiss();
                // This branch, the parse failure path and the error listener return the button,
                // so the user can correct the phone and retry.
                activity.submitButton.setClickable(true);
            }
        } catch (JSONException e) {
            // A missing key stops handling here with a stack trace. The dialog is dismissed and the
            // button returned so the user can retry.
            e.printStackTrace();
            activity.dialogHelper.dialog.dismiss();
            activity.submitButton.setClickable(true);
        }
    }
}
