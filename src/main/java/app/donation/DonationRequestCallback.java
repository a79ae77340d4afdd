/*
 * Handles the reply to the invoice enquiry that SubmitDonationClickListener starts. The loading
 * dialog is dismissed first in every path. A "Success" reply copies the enquiry amounts into
 * fields of the form fragment and opens a summary dialog whose confirm button hands off to
 * ConfirmDonationClickListener. An invalid-key error clears saved preferences and opens login. Any
 * other reply, a non-2xx or empty response, or a network failure makes the pay button clickable
 * again and shows a toast.
 */
package app.donation;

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

public class DonationRequestCallback implements Callback<EnquiryResult> {
    public final EgyptDonationFragment formFragment;

    public DonationRequestCallback(EgyptDonationFragment formFragment) {
        this.formFragment = formFragment;
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        formFragment.loadingDialog.dialog.dismiss();
        // Both checks are needed: a 2xx response can still carry a null body, and the body is read
        // repeatedly below.
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().getResponse();
            String message = response.body().getMessage();
            if (result.equals("Success")) {
                formFragment.totalCost = response.body().getAmountInServiceProvider();
                formFragment.projectCode = response.body().getServiceCost();
                formFragment.donorName = response.body().getCommission();
                formFragment.donationValue = response.body().getEndUserPay();
                // The payable flag is kept in sessionHandler, and below it decides whether the
                // confirm button is shown.
                formFragment.sessionHandler = response.body().isBalancePayable();

                // Summary dialog with the enquiry amounts and the confirm button
                Dialog dialog = new Dialog(formFragment.getActivity());
                // Each successful enquiry builds a new dialog from the same layout, so nothing
                // from an earlier summary is reused.
                ActivityUtils.setupDialog(0, dialog.getWindow(), dialog, 1, R.layout.diaog_adminstrative_ervices);
                TextView billView = dialog.findViewById(R.id.passport_bill);
                TextView commissionView = dialog.findViewById(R.id.passport_commision);
                TextView serviceCostView = dialog.findViewById(R.id.passport_serviceCost);
                TextView totalCostView = dialog.findViewById(R.id.passport_totalCost);
                // confirmButton is replaced by the button of this dialog, so
                // ConfirmDonationClickListener disables the one the user actually sees.
                formFragment.confirmButton = dialog.findViewById(R.id.passport_send);
                billView.setText(formFragment.totalCost);
                commissionView.setText(formFragment.donorName);
                serviceCostView.setText(formFragment.projectCode);
                totalCostView.setText(formFragment.donationValue);
                dialog.show();
                // When the balance is not payable, the user still sees every amount but gets no
                // confirm button to tap.
                if (!formFragment.sessionHandler) {
                    formFragment.confirmButton.setVisibility(View.GONE);
                } else {
                    formFragment.confirmButton.setVisibility(View.VISIBLE);
                }
                formFragment.confirmButton.setOnClickListener(new ConfirmDonationClickListener(formFragment, dialog));
            } else if (result.equals("Error") && message.equals("Invalied SecretKey ")) {
                // This branch runs only when the message equals "Invalied SecretKey " exactly,
                // trailing space included. Preferences are cleared first, so the login screen
                // starts without the stored session.
                formFragment.userPreferences.clear();
                Intent intent = new Intent(formFragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                formFragment.startActivity(intent);
            } else {
                // The pay button becomes clickable again so the user can retry after reading the
                // server's own message.
                formFragment.payButton.setClickable(true);
                Toast.makeText(formFragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            formFragment.payButton.setClickable(true);
            Toast.makeText(formFragment.getActivity(), formFragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        formFragment.loadingDialog.dialog.dismiss();
        formFragment.payButton.setClickable(true);
        // The type of failure picks the text: a timeout, a ServerError, or anything else each get
        // their own string, all shown as long toasts.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(formFragment.getActivity(), formFragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(formFragment.getActivity(), formFragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(formFragment.getActivity(), formFragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
