/*
 * Handles the Retrofit reply to the invoice enquiry that SubmitPaymentClickListener sends for a
 * DonationFragment. A failed call or an unusable reply hides the loading dialog, re-enables the
 * enquiry button and shows a toast. A "Success" reply copies the amounts into the fragment's
 * shared fields and opens a confirmation dialog whose pay button is wired to
 * ConfirmServiceClickListener, which later reads those same fields. An "Error" reply carrying the
 * secret-key message logs the session out and restarts at the login screen.
 */
package app.donation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.model.billing.EnquiryResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdministrativeServicesCallback implements Callback<EnquiryResult> {

    /**
     * Every read of reply data and every UI change goes through this fragment's fields.
     */
    public final DonationFragment fragment;

    public AdministrativeServicesCallback(DonationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // The fragment's loadingDialog must already exist here; SubmitPaymentClickListener creates
        // it before it enqueues the request.
        fragment.loadingDialog.dialog.dismiss();
        fragment.inquiryButton.setClickable(true);
        // A timeout gets the not-connected text, a Volley ServerError gets the error text, and any
        // other throwable gets the generic retry text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        fragment.loadingDialog.dialog.dismiss();
        // A non-2xx status or an empty body falls through to the no-internet toast at the end.
        if (response.isSuccessful() && response.body() != null) {
            String responseString = response.body().getResponse();
            String error = response.body().getMessage();
            if (responseString.equals("Success")) {
                // The reply values are kept on the fragment because ConfirmServiceClickListener
                // sends reference, donationValue and memo back in the payment request.
                fragment.reference = response.body().getAmountInServiceProvider();
                fragment.notes = response.body().getServiceCost();
                fragment.memo = response.body().getCommission();
                fragment.donationValue = response.body().getEndUserPay();
                fragment.printerReady = response.body().isBalancePayable();
                // The dialog has no title and a transparent window background, so only the
                // layout's own shape shows.
                Dialog dialog = new Dialog(fragment.getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.diaog_adminstrative_ervices);
                TextView billView = (TextView) dialog.findViewById(R.id.passport_bill);
                TextView commissionView = (TextView) dialog.findViewById(R.id.passport_commision);
                TextView serviceCostView = (TextView) dialog.findViewById(R.id.passport_serviceCost);
                TextView totalCostView = (TextView) dialog.findViewById(R.id.passport_totalCost);
                // The pay button is stored on the fragment so that ConfirmServiceClickListener can
                // disable it when it is tapped.
                fragment.payButton = (Button) dialog.findViewById(R.id.passport_send);
                billView.setText(fragment.reference);
                commissionView.setText(fragment.memo);
                serviceCostView.setText(fragment.notes);
                totalCostView.setText(fragment.donationValue);
                dialog.show();
                // When the balance is not payable, the pay button is hidden and the dialog only
                // shows the figures.
                if (!fragment.printerReady) {
                    fragment.payButton.setVisibility(View.GONE);
                } else {
                    fragment.payButton.setVisibility(View.VISIBLE);
                }
                fragment.payButton.setOnClickListener(new ConfirmServiceClickListener(fragment, dialog));
            } else if (responseString.equals("Error") && error.equals("Invalied SecretKey ")) {
                fragment.session.logout();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                // Clearing the task leaves the login screen as the only activity, so Back cannot
                // return to the donation screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
            } else {
                // Re-enabling the enquiry button lets the user retry after an error reported by
                // the server.
                fragment.inquiryButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.inquiryButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }

}
