package app.payment.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import c.a.b.p;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the cost reply for one amount. A reply with a status string is treated as an auth
 * failure, and a reply without one is read as cost details.
 */
public final class CostResponseListener implements p.b_2 {
    public final GenericPayment payment;
    public final String amount;

    @Override
    public final void a(Object obj) {
        double invoiceValue;
        double returnsValue1;

        GenericPayment genericPayment = payment;
        String amountText =
                amount;
        JSONObject response =
                (JSONObject) obj;
        // Dismissed first, so the loading dialog closes on every path, including the failures
        // below.
        genericPayment.loadingDialog.dialog.dismiss();
        try {
            // Only this exact status overwrites the stored token and user id with "x" and opens
            // Login. Any other status just shows "token error". Mode 0 is MODE_PRIVATE.
            if (response.getString("status").equals("tookeen not found")) {
                genericPayment.userPrefs = genericPayment.getSharedPreferences("userinfo", 0);
                genericPayment.userPrefs.edit().putString("usertoken", "x").apply();
                genericPayment.userPrefs.edit().putString("userid", "x").apply();
                genericPayment.startActivity(new Intent(genericPayment, Login.class));

            } else {
                Toast.makeText(genericPayment, "token error", 0).show();
            }
        } catch (JSONException e) {
            // a response without a status carries the cost details
            try {
                returnsValue1 = response.getDouble("returns");
                invoiceValue = response.getDouble("Cost");
                // amountText must be a whole number: "150" with Cost 5.0 gives a total of 155.0. A
                // missing returns or Cost field skips the whole display update.
                double convertedValue = (double) Integer.parseInt(amountText);
                Double.isNaN(convertedValue);
                Double.isNaN(convertedValue);
                Double.isNaN(convertedValue);
                double totalValue = convertedValue + invoiceValue;
                // These fields become strings like "5.0" and "155.0", while invoice keeps the
                // typed text "150".
                genericPayment.serviceCost = "" + invoiceValue;
                genericPayment.invoice = amountText;
                genericPayment.returnsValue = "" + returnsValue1;
                genericPayment.total = "" + totalValue;
                genericPayment.invoiceView.setText(genericPayment.invoice);
                genericPayment.totalView.setText(genericPayment.total);
                genericPayment.serviceCostView.setText(genericPayment.serviceCost);
                genericPayment.resultLayout.setVisibility(View.VISIBLE);
                // The warning shows only when the total is strictly below creditLimit, which must
                // parse as a double.
                if (totalValue < Double.parseDouble(genericPayment.creditLimit)) {
                    genericPayment.warningView.setVisibility(View.VISIBLE);
                } else {
                    genericPayment.warningView.setVisibility(View.GONE);
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
    }

    public CostResponseListener(GenericPayment genericPayment, String str) {
        this.payment = genericPayment;
        this.amount = str;
    }
}
