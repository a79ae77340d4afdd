/*
 * Handles the invoice enquiry reply sent from BillPaymentFragment's submit. A Success status
 * copies the figures onto the fragment and opens a dialog showing them. Its send button is visible
 * only for a payable balance and is wired to ConfirmBillClickListener. An invalid secret key
 * clears preferences and opens login; other failures re-enable submit and show a toast.
 */
package app.donation.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.model.billing.EnquiryResult;
import app.util.ActivityUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceResponseCallback3 implements Callback<EnquiryResult> {
    public final BillPaymentFragment owner;

    public ServiceResponseCallback3(BillPaymentFragment owner) {
        this.owner = owner;
    }

    /**
     * On a transport failure the loading dialog is dismissed and submit is re-enabled so the user
     * can retry. A timeout, a ServerError and anything else each get their own message.
     */
    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // DivorceSubmitListener creates loadingDialog before it enqueues this call, so the dialog
        // is present here.
        owner.loadingDialog.dialog.dismiss();
        owner.submitButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {

        // Runs before any check, so every branch below starts with the loading dialog closed.
        owner.loadingDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {

            String statusStr = response.body().getResponse();
            String message = response.body().getMessage();

            // Only an exact, case-sensitive Success takes this branch.
            if (statusStr.equals("Success")) {
                owner.billAmount = response.body().getAmountInServiceProvider();
                owner.serviceCostText = response.body().getServiceCost();
                owner.commissionText = response.body().getCommission();
                owner.totalCostText = response.body().getEndUserPay();
                owner.isPayable = response.body().isBalancePayable();

                final Dialog dialog = new Dialog(owner.getContext());
                ActivityUtils.setupDialog(0, dialog.getWindow(), dialog, 1, R.layout.diaog_adminstrative_ervices);

                TextView billView = dialog.findViewById(R.id.passport_bill);
                TextView commissionView = dialog.findViewById(R.id.passport_commision);
                TextView serviceCostView = dialog.findViewById(R.id.passport_serviceCost);
                TextView totalCostView = dialog.findViewById(R.id.passport_totalCost);
                // Saved on owner, so code that holds owner can reach the dialog's send button
                // later.
                owner.sendButton = dialog.findViewById(R.id.passport_send);

                billView.setText(owner.billAmount);
                commissionView.setText(owner.commissionText);
                serviceCostView.setText(owner.serviceCostText);
                totalCostView.setText(owner.totalCostText);
                dialog.show();

                // A non-payable balance keeps the amounts visible but removes the send button.
                if (!owner.isPayable) {
                    owner.sendButton.setVisibility(View.GONE);

                } else {
                    owner.sendButton.setVisibility(View.VISIBLE);

                }

                // Submit stays disabled in this branch; only the error branches and onFailure make
                // it clickable again.
                owner.sendButton.setOnClickListener(new ConfirmBillClickListener(owner, dialog));

            } else if (statusStr.equals("Error") && message.equals("Invalied SecretKey ")) {
                owner.preferences.clear();
                Intent intent = new Intent(owner.getContext(), Login.class);
                // Login opens in a new task and the old stack is cleared, so Back cannot reach
                // screens of the rejected session.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
            } else {
                owner.submitButton.setClickable(true);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached for a non-2xx HTTP code or an absent body, both shown as a connection
            // problem.
            owner.submitButton.setClickable(true);
            Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }

}
