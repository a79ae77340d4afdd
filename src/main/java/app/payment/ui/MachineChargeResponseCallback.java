/*
 * Handles the reply to the credit summary enquiry started by MachineChargeSubmitListener, as
 * FinancialTransactionResponseCallback does for FinancialTransaction but on MachineCharge's
 * spinnerDialog, enquiryButton, sessionInfo and confirmDialog. Failures and unsuccessful replies
 * free enquiryButton and show a toast. A status equal to "tookeen not found" clears sessionInfo
 * and opens Login. A status read that throws leads to the confirmation dialog, whose buttons are
 * wired to MachineChargeClickListener and MachineChargeDismissListener.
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
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.ActivityUtils;

/**
 * The callback class that receives network response for MachineCharge
 */
public class MachineChargeResponseCallback implements Callback<CreditSummary> {
    public final MachineCharge activity;

    public MachineChargeResponseCallback(MachineCharge activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<CreditSummary> call, Throwable t) {
        activity.spinnerDialog.dialog.dismiss();
        // Lets the user send the enquiry again.
        activity.enquiryButton.setClickable(true);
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
        activity.spinnerDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // A null status makes equals throw below, which routes control to the catch block
                // and the dialog; any other non-matching status ends the method with enquiryButton
                // still disabled.
                String userToken = response.body().getStatus();
                if (userToken.equals("tookeen not found")) {
                    activity.sessionInfo.clear();
                    Intent intent = new Intent(activity, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }

            } catch (Exception exp) {
                // Any failure above, such as a missing status, leads to the confirmation dialog
                activity.commission = response.body().getCost();
                // commission takes the cost value and serviceCost the returns value.
                activity.serviceCost = response.body().getReturns();
                double amountPaid;
                try {
                    // An unparsable amount frees enquiryButton and stops before the dialog is
                    // built.
                    amountPaid = Double.parseDouble(activity.amount);
                } catch (NumberFormatException nfe) {
                    activity.enquiryButton.setClickable(true);
                    Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
                    return;
                }
                // Only commission is added to the amount: commission 3 and amount "50" give 53,
                // while serviceCost is shown but not summed.
                activity.totalCost = activity.commission + amountPaid;

                activity.confirmDialog = new Dialog(activity);
                activity.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ActivityUtils.setWindowBackground(0, activity.confirmDialog.getWindow());
                activity.confirmDialog.setContentView(R.layout.dialog_financial_transaction);
                // confirmButton is kept on the activity, where other code holding the activity can
                // reach it.
                activity.confirmButton = activity.confirmDialog.findViewById(R.id.yes_fin);
                Button no = activity.confirmDialog.findViewById(R.id.no_fin);
                TextView AmountTV = activity.confirmDialog.findViewById(R.id.fin_amount);
                TextView btwCommisionTV = activity.confirmDialog.findViewById(R.id.fin_commision);
                TextView ServieCostTV = activity.confirmDialog.findViewById(R.id.fin_service);
                TextView TotalTV = activity.confirmDialog.findViewById(R.id.total_fin);

                // serviceCost is shown in the fin_commision view and commission in the fin_service
                // view, the same placement FinancialTransactionResponseCallback uses.
                btwCommisionTV.setText(activity.serviceCost + "");
                ServieCostTV.setText(activity.commission + "");
                TotalTV.setText(activity.totalCost + "");
                AmountTV.setText(activity.amount);

                activity.spinnerDialog.dialog.dismiss();
                activity.confirmDialog.show();
                activity.confirmButton.setOnClickListener(new MachineChargeClickListener(activity));
                no.setOnClickListener(new MachineChargeDismissListener(activity));

            }
        } else {
            // A non-2xx reply or an empty body frees enquiryButton for another attempt.
            activity.enquiryButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
