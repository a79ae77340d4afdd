/*
 * Retrofit callback for the credit summary requested with a new charge value from the edit dialog,
 * and every outcome first dismisses loadingHelper's dialog. A status equal to tookeen not found
 * logs out to Login. In the catch block the cost and returns are stored, the typed value is
 * parsed, and the bill summary dialog is refreshed. Paying is then offered or hidden by comparing
 * the new total with the user's credit.
 */
package app.payment.mobilebills.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.credit.model.CreditSummary;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileBillsUpdateCallback implements Callback<CreditSummary> {

    public final MobileBills billsActivity;
    /**
     * The text typed in the edit dialog, kept so it can be parsed and shown as the new charge
     * value.
     */
    public final String newAmount;

    public MobileBillsUpdateCallback(MobileBills activity, String amount) {
        this.billsActivity = activity;
        this.newAmount = amount;
    }

    @Override
    public void onFailure(Call<CreditSummary> call, Throwable throwable) {
        billsActivity.loadingHelper.dialog.dismiss();
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof com.android.volley.ServerError) {
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<CreditSummary> call, Response<CreditSummary> response) {
        billsActivity.loadingHelper.dialog.dismiss();
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // If getStatus() returns null, this equals call throws NullPointerException, and that
            // is how control reaches the catch block.
            if (response.body().getStatus().equals("tookeen not found")) {
                billsActivity.userInfo.logout();
                Intent intent = new Intent(billsActivity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                billsActivity.startActivity(intent);
                return;
            }
        } catch (Exception e) {
            // The new value is applied only when reading the status throws
            billsActivity.balanceAmount = response.body().getCost();
            billsActivity.maxAmount = response.body().getReturns();
            double amount;
            try {
                // Only whole numbers parse. For example, 50 becomes 50.0, while 50.5, an empty
                // field or added spaces fall into the catch.
                amount = Integer.parseInt(newAmount);
            } catch (NumberFormatException nfe) {
                // The edit dialog stays open so another value can be typed.
                Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
                return;
            }
            double cost = billsActivity.balanceAmount;
            // Example: a new value of 100 with balanceAmount 3.5 gives a total of 103.5, which is
            // shown as totalCost.
            double total = amount + cost;
            // The edit dialog closes only after a valid number is entered, and before the summary
            // views are updated.
            billsActivity.alertDialog.dismiss();
            billsActivity.chargeAmount = newAmount;
            // Cost and returns fill the same reference and balance slots that the enquiry set.
            billsActivity.reference = "" + billsActivity.balanceAmount;
            billsActivity.balance = "" + billsActivity.maxAmount;
            billsActivity.totalCost = "" + total;
            billsActivity.subtitleText.setText(billsActivity.chargeAmount);
            billsActivity.infoText.setText(billsActivity.reference);
            billsActivity.noteText.setText(billsActivity.totalCost);
            billsActivity.dateText.setText(billsActivity.balance);
            // payButton is shown again even if the enquiry had hidden it.
            billsActivity.payButton.setVisibility(View.VISIBLE);
            // credit must be numeric text. A total above it, for example 103.5 against 100, hides
            // paying and sets the close button to the not-enough-credit text.
            if (total > Double.parseDouble(billsActivity.credit)) {
                billsActivity.cancelButton.setVisibility(View.GONE);
                billsActivity.headerText.setVisibility(View.GONE);
                billsActivity.balanceText.setVisibility(View.GONE);
                billsActivity.paymentButton.setText(billsActivity.getResources().getString(R.string.notenough_credit));
                return;
            }
            // Otherwise the pay button and its confirmation texts are shown again, undoing any
            // earlier hide, and the close button gets the R.string.no text.
            billsActivity.cancelButton.setVisibility(View.VISIBLE);
            billsActivity.headerText.setVisibility(View.VISIBLE);
            billsActivity.balanceText.setVisibility(View.VISIBLE);
            billsActivity.paymentButton.setText(billsActivity.getResources().getString(R.string.no));
        }
    }
}
