/*
 * Handles the reply to an administrative-service enquiry made from an AdminServicesFragment. On
 * "Success", it copies bill, service cost, commission, end-user total and the payable flag onto
 * the fragment, shows them in a new dialog, and wires that dialog's send button to
 * ConfirmServiceClickListener, which later sends those stored values. A secret-key error logs out
 * to Login. Other errors and failures unlock the enquiry button and show a toast. The enquiry
 * button stays locked after a success, so the user moves on through the dialog.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.AdminServicesFragment;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import app.util.ActivityUtils;

public class ServicesResponseCallback implements Callback<EnquiryResult> {
    /**
     * The fragment that receives the enquiry values and whose sendButton field is replaced by each
     * success.
     */
    public final AdminServicesFragment fragment;

    public ServicesResponseCallback(AdminServicesFragment fragment) {
        this.fragment = fragment;
    }

    // Response failed :: Show error message according to failure reason
    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // The enquiry button was locked for the request; unlocking it here permits another
        // enquiry.
        fragment.progress.dialog.dismiss();
        fragment.enquiryButton.setClickable(true);


        // Timeouts, ServerError failures and all other throwables each show a different message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();

        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {

        //  Stop Progress
        fragment.progress.dialog.dismiss();

        // Response is not null
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();

            // message serves both the secret-key comparison and the error toast.
            String message = response.body().getMessage();


            // Exact, case-sensitive match; any other status, other than the secret-key error,
            // falls to the final branch.
            if (status.equals("Success")) {
                // successfully done

                fragment.bill = response.body().getAmountInServiceProvider();

                // These fields must be set before the dialog is wired, because
                // ConfirmServiceClickListener reads bill and commission from the fragment when
                // sending.
                fragment.serviceCost = response.body().getServiceCost();

                fragment.commission = response.body().getCommission();

                fragment.totalCost = response.body().getEndUserPay();

                fragment.payable = response.body().isBalancePayable();

                // Dialog showing the service costs
                Dialog dialog = new Dialog(fragment.getActivity());
                // ActivityUtils.setupDialog prepares the dialog and gives it the cost layout, so
                // the findViewById calls below can find its views.
                ActivityUtils.setupDialog(0, dialog.getWindow(), dialog, 1, R.layout.diaog_adminstrative_ervices);
                TextView billView = (TextView) dialog.findViewById(R.id.passport_bill);
                TextView commissionView = (TextView) dialog.findViewById(R.id.passport_commision);
                TextView serviceCostView = (TextView) dialog.findViewById(R.id.passport_serviceCost);
                TextView totalCostView = (TextView) dialog.findViewById(R.id.passport_totalCost);
                // sendButton now points at this dialog's button, so ConfirmServiceClickListener
                // locks the button of the newest dialog.
                fragment.sendButton = (Button) dialog.findViewById(R.id.passport_send);
                billView.setText(fragment.bill);
                commissionView.setText(fragment.commission);
                serviceCostView.setText(fragment.serviceCost);
                totalCostView.setText(fragment.totalCost);
                // The dialog is shown before the send button's visibility is set, and that change
                // then applies to the visible dialog.
                dialog.show();
                // When the balance is not payable, send is hidden, and the dialog only displays
                // the costs; for example, payable false means GONE and no request can be sent from
                // it.
                if (!fragment.payable) {
                    fragment.sendButton.setVisibility(View.GONE);
                } else {
                    fragment.sendButton.setVisibility(View.VISIBLE);
                }
                // The listener receives this dialog so it can dismiss it once the payment is sent.
                fragment.sendButton.setOnClickListener(new ConfirmServiceClickListener(fragment, dialog));


            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // UnAuthorized Access

                fragment.session.logout();

                // Reached only on an exact message match, trailing space included; the session is
                // logged out, then Login replaces the current task.
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                ); // Intent to Login Activity to re-authenicate

                fragment.startActivity(intent);

            } else {
                // there is error message

                fragment.enquiryButton.setClickable(true);
                // The server's message is shown, and the unlocked enquiry button allows another
                // attempt.
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();

            }

        } else {
            // A non-2xx reply or missing body unlocks the enquiry button and shows the no-internet
            // message, which differs from the generic retry text used by the payment callbacks.
            fragment.enquiryButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }
    }
}
