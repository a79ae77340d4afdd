package app.payment.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import android.content.Context;

import com.android.volley.Response;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the cost reply for one amount. A reply with a status string is treated as an auth
 * failure, and a reply without one is read as cost details.
 */
public final class CostResponseListener implements Response.Listener {
    public final GenericPayment payment;
    public final String amount;

    @Override
    public final void onResponse(Object obj) {
        double invoiceValue;
        double returnsValue1;

        JSONObject response =
                (JSONObject) obj;
        // Dismissed first, so the loading dialog closes on every path, including the failures
        // below.
        payment.loadingDialog.dialog.dismiss();
        try {
            // Only this exact status overwrites the stored token and user id with "x" and opens
            // Login. Any other status just shows "token error". Mode 0 is MODE_PRIVATE.
            if (response.getString("status").equals("tookeen not found")) {
                payment.userInfoPrefs = payment.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                payment.userInfoPrefs.edit().putString("usertoken", "x").apply();
                payment.userInfoPrefs.edit().putString("userid", "x").apply();
                payment.startActivity(new Intent(payment, Login.class));

            } else {
                Toast.makeText(payment, "token error", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // a response without a status carries the cost details
            try {
                returnsValue1 = response.getDouble("returns");
                invoiceValue = response.getDouble("Cost");
                // amount must be a whole number: "150" with Cost 5.0 gives a total of 155.0. A
                // missing returns or Cost field, or an amount that is not a whole number, skips the
                // whole display update.
                double convertedValue = Integer.parseInt(amount);
                double totalValue = convertedValue + invoiceValue;
                // These fields become strings like "5.0" and "155.0", while invoice keeps the
                // typed text "150".
                payment.serviceCost = "" + invoiceValue;
                payment.amountInServiceProvider = amount;
                payment.commission = "" + returnsValue1;
                payment.endUserPay = "" + totalValue;
                payment.amountView.setText(payment.amountInServiceProvider);
                payment.totalAmountView.setText(payment.endUserPay);
                payment.serviceCostView.setText(payment.serviceCost);
                payment.detailsLayout.setVisibility(View.VISIBLE);
                // The warning shows only when the total is above the last credit, which must
                // parse as a double.
                if (totalValue > Double.parseDouble(payment.lastCredit)) {
                    payment.warningView.setVisibility(View.VISIBLE);
                } else {
                    payment.warningView.setVisibility(View.GONE);
                }
            } catch (JSONException | NumberFormatException e3) {
                e3.printStackTrace();
            }
        }
    }

    public CostResponseListener(GenericPayment genericPayment, String str) {
        this.payment = genericPayment;
        this.amount = str;
    }
}
