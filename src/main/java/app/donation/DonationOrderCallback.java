/*
 * Handles the reply to the donation cost enquiry that SubmitDonationFormListener sends. Failures
 * and rejected replies re-enable the pay button and show a toast. A rejected secret key clears the
 * preferences and sends the user to Login instead. A successful reply stores the cost figures on
 * the BeitZakahFragment and shows them in a dialog. That dialog's send button is wired to
 * ConfirmDonationListener, which reads the same fields to make the payment.
 */
package app.donation;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;

import app.model.billing.EnquiryResult;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.ActivityUtils;

/**
 * callback is implemented when the app sends an Enquiry request for service cost
 * **/
public class DonationOrderCallback implements Callback<EnquiryResult> {
    public final BeitZakahFragment fragment;

    public DonationOrderCallback(BeitZakahFragment beitZakahFragment) {
        this.fragment = beitZakahFragment;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable th) {
        // On failure the loading dialog is dismissed first so the screen is not left blocked.
        // Re-enabling payButton then lets the user retry.
        this.fragment.loader.dialog.dismiss();
        this.fragment.payButton.setClickable(true);
        // The toast text depends on the error type: a timeout, a server error, or anything else.
        if (th instanceof SocketTimeoutException) {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (th instanceof com.android.volley.ServerError) {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        this.fragment.loader.dialog.dismiss();
        // An HTTP error status or an empty body is treated like a lost connection.
        if (!response.isSuccessful() || response.body() == null) {
            this.fragment.payButton.setClickable(true);
            Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        String response2 = response.body().getResponse();
        String message = response.body().getMessage();
        if (!response2.equals("Success")) {

            // Only an Error reply with exactly this message, trailing space included, clears the
            // saved preferences and restarts at Login with the task cleared. payButton is not
            // re-enabled on this path.
            if (response2.equals("Error") && message.equals("Invalied SecretKey ")) {
                this.fragment.preferences.clear();
                Intent intent = new Intent(this.fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.fragment.startActivity(intent);
                return;
            }

            this.fragment.payButton.setClickable(true);
            // Any other non-Success reply shows the server's own message text.
            Toast.makeText(this.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        // ConfirmDonationListener sends providerAmount, commissionAmount and endUserPay, so keep
        // these in step.
        this.fragment.providerAmount = response.body().getAmountInServiceProvider();
        this.fragment.serviceCost = response.body().getServiceCost();
        this.fragment.commissionAmount = response.body().getCommission();
        this.fragment.endUserPay = response.body().getEndUserPay();
        this.fragment.paid = response.body().isBalancePayable();

        // A new summary dialog is built for each successful enquiry, and sendButton is replaced
        // with the button from this new dialog.
        Dialog dialog = new Dialog(this.fragment.getActivity());
        ActivityUtils.setupDialog(0, dialog.getWindow(), dialog, 1, R.layout.diaog_adminstrative_ervices);
        TextView billView = (TextView) dialog.findViewById(R.id.passport_bill);
        TextView commissionView = (TextView) dialog.findViewById(R.id.passport_commision);
        TextView serviceCostView = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        TextView totalCostView = (TextView) dialog.findViewById(R.id.passport_totalCost);
        this.fragment.sendButton = (Button) dialog.findViewById(R.id.passport_send);
        billView.setText(this.fragment.providerAmount);
        commissionView.setText(this.fragment.commissionAmount);
        serviceCostView.setText(this.fragment.serviceCost);
        totalCostView.setText(this.fragment.endUserPay);
        dialog.show();
        // When the balance is not payable the send button is hidden, so the costs can be viewed
        // but not paid from this dialog.
        if (!this.fragment.paid) {
            this.fragment.sendButton.setVisibility(View.GONE);
        } else {
            this.fragment.sendButton.setVisibility(View.VISIBLE);
        }
        // The listener gets this dialog so it can dismiss it when the payment is sent.
        this.fragment.sendButton.setOnClickListener(new ConfirmDonationListener(this.fragment, dialog));
    }
}
