/*
 * Handles the invoice reply for the chosen speed, limitation and duration. On RequestState "200"
 * it builds an intent that opens PayUpDown, filling it with the service dates and invoice figures
 * from the reply and the customer and selection values from the activity. "503" clears the session
 * and opens Login, any other state shows the server message, and a parse failure shows err_try.
 */
package app.drarotra.updown.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.PayUpDown;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep3;
import com.drarevel.lornevan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep3ResponseListener implements Response.Listener {
    public final UpDownStep3 activity;

    public UpDownStep3ResponseListener(UpDownStep3 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject responseObj = (JSONObject) response;
        try {
            JSONObject responseArrays = responseObj.getJSONObject("Response");
            String statusRequest = responseArrays.getString("RequestState");
            String statusMsg = responseArrays.getString("Message");
            if (statusRequest.equals("200")) {
                // StartDate and EndDate sit at the top level of the reply, while the money figures
                // sit inside InvoiceDetails.
                String startDate = responseObj.getString("StartDate");
                String endDate = responseObj.getString("EndDate");

                JSONObject invoiceDetails = responseObj.getJSONObject("InvoiceDetails");
                // The amounts are read as strings and forwarded unchanged; nothing here parses or
                // checks them, so their format is whatever the server sent.
                String serviceCost = invoiceDetails.getString("ServiceCost");
                String commission = invoiceDetails.getString("Commission");
                String endUserPay = invoiceDetails.getString("EndUserPay");
                String amountInServiceProvider = invoiceDetails.getString("AmountInServiceProvider");
                // getBoolean accepts a JSON true or false and also the strings "true" or "false";
                // any other value throws and lands in the catch.
                Boolean balancePayable = invoiceDetails.getBoolean("BalancePayable");

                Intent intent = new Intent(activity, PayUpDown.class);
                intent.putExtra("StartDate", startDate);
                intent.putExtra("EndDate", endDate);
                intent.putExtra("ServiceCost", serviceCost);
                intent.putExtra("Commission", commission);
                intent.putExtra("EndUserPay", endUserPay);
                intent.putExtra("AmountInServiceProvider", amountInServiceProvider);
                intent.putExtra("BalancePayable", balancePayable);

                intent.putExtra("CustomerName", activity.customerName);
                intent.putExtra("CustomerPhone", activity.customerPhone);
                intent.putExtra("AccountNumber", activity.accountNumber);
                // Speed, duration and limit are the values the submit listener stored on the
                // activity before sending, and the promotion value is the one sent along with
                // them.
                intent.putExtra("valuePromotion", activity.promotionValue);
                intent.putExtra("valueSpeed", activity.speedValue);
                intent.putExtra("valueDuration", activity.durationValue);
                intent.putExtra("valueLimit", activity.limitationValue);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);

            } else if (statusRequest.equals("503")) {
                // The session is cleared before Login starts, so the next screen begins from a
                // cleared session.
                activity.sessionHelper.clearSession();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, statusMsg, Toast.LENGTH_SHORT).show();
                activity.dialogHelper.dialog.dismiss();
            }
        } catch (JSONException e) {
            // A missing key stops handling here. The dialog is closed and a short message is
            // shown.
            e.printStackTrace();
            activity.dialogHelper.dialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_SHORT).show();
        }
    }
}
