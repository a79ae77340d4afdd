/*
 * Retrofit callback for the credit summary that PayEgyptBankSubmitListener requests. A status of
 * "tookeen not found" clears the preferences and opens Login. When reading or comparing the status
 * throws, it stores the cost and returns, adds the cost to the typed amount and sends the Egypt
 * bank payment. An unsuccessful or empty response re-enables the button with a toast.
 */
package app.payment.ui;

import android.content.Intent;
import android.widget.Toast;

import app.credit.model.CreditSummary;
import app.network.ApiClient;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayEgyptBankResponseCallback implements Callback<CreditSummary>
{
    public final PayEgyptBank bank;

    public PayEgyptBankResponseCallback(PayEgyptBank bank) {
        this.bank = bank;
    }

    @Override
    public void onResponse(Call<CreditSummary> call, Response<CreditSummary> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                String status = response.body().getStatus();
                // If the status is read without throwing and is any other value, this method does
                // nothing further and the loading dialog stays open.
                if (status.equals("tookeen not found")) {
                    bank.userPreferences.clear();
                    Intent signInIntent = new Intent(bank, Login.class);
                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    bank.startActivity(signInIntent);
                }
            } catch (Exception ex) {
                // any failure reading the status goes on with the payment request
                bank.serviceCost = response.body().getCost();
                bank.returns = response.body().getReturns();
                double v;
                try {
                    // A non-numeric amount such as "12a" closes the dialog, re-enables the pay
                    // button, shows a toast and returns without paying.
                    v = Double.parseDouble(bank.amount);
                } catch (NumberFormatException nfe) {
                    bank.loadingDialog.dialog.dismiss();
                    bank.payButton.setClickable(true);
                    Toast.makeText(bank, bank.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
                    return;
                }
                // Example: a service cost of 5.0 and an amount of "100" give a total of 105.0,
                // sent as "105.0". The amount itself is passed on as the raw text.
                bank.totalCost = bank.serviceCost + v;
                String totalText = "" + bank.totalCost;
                String returnsText = "" + bank.returns;
                // Fields the submit listener set are sent together with the computed returns and
                // total, and the answer goes to PayEgyptBankCallback on the same activity.
                ApiClient.getInstance().createService().payBankEgypt(bank.customerName, bank.secretKey, bank.userId, bank.phoneNumber, bank.amount, returnsText, bank.accountNumber, totalText).enqueue(new PayEgyptBankCallback(bank));
            }
        } else {
            // The button is re-enabled and the dialog closed, so the user can submit again after
            // an HTTP error or an empty body.
            bank.loadingDialog.dialog.dismiss();
            bank.payButton.setClickable(true);
            Toast.makeText(bank, bank.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<CreditSummary> call, Throwable t) {
        bank.loadingDialog.dialog.dismiss();
        // Re-enabled before the cause is checked; SocketTimeoutException is tested before ServerError,
        // and anything else gets the generic message.
        bank.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(bank, bank.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(bank, bank.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(bank, bank.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
