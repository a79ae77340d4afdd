/*
 * Handles the reply to the credit summary enquiry started by FinancialTransactionSubmitListener. A
 * failed call or an unsuccessful reply dismisses the loading dialog, makes payButton clickable
 * again and shows a toast. A status equal to "tookeen not found" clears userInfo and sends the
 * user to Login. When reading the status throws, the cost and returns values fill a confirmation
 * dialog whose buttons hand off to FinancialTransactionConfirmListener or DialogDismissListener2.
 */
package app.payment.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.credit.model.CreditSummary;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.ActivityUtils;

/**
 * The callback class that receives network response for the FinancialTransaction
 */
public class FinancialTransactionResponseCallback implements Callback<CreditSummary> {
    public final FinancialTransaction activity;

    public FinancialTransactionResponseCallback(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<CreditSummary> call, Throwable t) {
        // Undoes the busy state set by the submit listener so the user can retry.
        activity.progressDialog.dialog.dismiss();
        activity.payButton.setClickable(true);
        // Timeouts, ServerError and all other failures each get their own message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<CreditSummary> call, Response<CreditSummary> response) {
        activity.progressDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // If getStatus() returns null, equals on the next line throws and control moves to
                // the catch block, which is the path that builds the dialog.
                String userToken = response.body().getStatus();
                // A non-null status other than this literal leaves the method with no dialog shown
                // and payButton still not clickable.
                if (userToken.equals("tookeen not found")) {
                    activity.userInfo.clear();
                    Intent intent = new Intent(activity, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                // Any failure above, such as a missing status, leads to the confirmation dialog
                activity.amountDue = response.body().getCost();
                activity.fee = response.body().getReturns();
                double amountPaid;
                try {
                    // Text such as "12a" fails parsing, so payButton is freed and the method
                    // returns before any dialog exists.
                    amountPaid = Double.parseDouble(activity.amount);
                } catch (NumberFormatException nfe) {
                    activity.payButton.setClickable(true);
                    Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
                    return;
                }
                // The total is the returned cost plus the typed amount, with fee not added: cost
                // 2.5 and amount "100" give 102.5.
                activity.totalCost = activity.amountDue + amountPaid;

                activity.dialog = new Dialog(activity);
                activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ActivityUtils.setWindowBackground(0, activity.dialog.getWindow());
                activity.dialog.setContentView(R.layout.dialog_financial_transaction);
                // extraButton is stored on the activity because
                // FinancialTransactionConfirmListener disables it when clicked.
                activity.extraButton = activity.dialog.findViewById(R.id.yes_fin);
                Button no = activity.dialog.findViewById(R.id.no_fin);
                TextView amountView = activity.dialog.findViewById(R.id.fin_amount);
                TextView commissionView = activity.dialog.findViewById(R.id.fin_commision);
                TextView serviceView = activity.dialog.findViewById(R.id.fin_service);
                TextView totalView = activity.dialog.findViewById(R.id.total_fin);

                // fee (from returns) goes to the commission view and amountDue (from cost) to the
                // service view.
                commissionView.setText(activity.fee.toString());
                serviceView.setText(activity.amountDue.toString());
                totalView.setText(activity.totalCost.toString());
                amountView.setText(activity.amount);

                activity.progressDialog.dialog.dismiss();
                activity.dialog.show();
                // Confirming sends the payment. The no button closes the dialog and frees payButton.
                activity.extraButton.setOnClickListener(new FinancialTransactionConfirmListener(activity));
                no.setOnClickListener(new DialogDismissListener2(activity));
            }
        } else {
            // A non-2xx reply or an empty body frees payButton for another attempt.
            activity.payButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
