/*
 * Receives the enquiry reply for IdAlexFragment and branches on its status text. On "Success" it
 * stores five cost fields on the fragment and fills a new dialog with them. It then gives the
 * dialog's send button to AdminServiceConfirmClickListenerTwo, which submits the stored amounts.
 * An "Error" with the exact secret-key message logs out to Login. Any other reply, HTTP error or
 * network failure unlocks submitButton and shows a toast. The progress loader is dismissed first
 * on every path.
 */
package app.donation.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ActivityUtils;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.model.billing.EnquiryResult;
import com.android.volley.ServerError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the enquiry reply for IdAlexFragment: shows the cost breakdown dialog and wires
 * its send button to the payment step.
 */
public class AdminServiceResponseCallbackTwo implements Callback<EnquiryResult> {

    public final IdAlexFragment fragment;

    public AdminServiceResponseCallbackTwo(IdAlexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // Unlocking submitButton before picking the toast lets the user retry the enquiry after
        // any failure.
        fragment.progressDialog.dialog.dismiss();
        fragment.submitButton.setClickable(true);
        // Timeouts, server errors and all other throwables map to three distinct string resources.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else  if (t instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        fragment.progressDialog.dialog.dismiss();
        // An unsuccessful HTTP code or a missing body is reported as a connection problem.
        if (response.isSuccessful() && response.body() != null) {

            String status = response.body().getResponse();
            String message = response.body().getMessage();

            // The comparison is exact and case-sensitive; any other status goes on to the Error
            // check.
            if (status.equals("Success")) {

                // These values are kept on the fragment because the confirm listener reads
                // commission and endUserPay from here when the user taps send.
                fragment.amountInServiceProvider = response.body().getAmountInServiceProvider();
                fragment.serviceCost = response.body().getServiceCost();
                fragment.commission = response.body().getCommission();
                fragment.endUserPay = response.body().getEndUserPay();
                fragment.balancePayable = response.body().isBalancePayable();

                Dialog dialog = new Dialog(fragment.getActivity());
                ActivityUtils.setupDialog(0, dialog.getWindow(), dialog, 1, R.layout.diaog_adminstrative_ervices);

                TextView passportBill = (TextView) dialog.findViewById(R.id.passport_bill);
                TextView passportComm = (TextView) dialog.findViewById(R.id.passport_commision);
                TextView passportSCost = (TextView) dialog.findViewById(R.id.passport_serviceCost);
                TextView passportTotal = (TextView) dialog.findViewById(R.id.passport_totalCost);

                // The fragment's secondButton now refers to this dialog's button, so the confirm
                // listener and the payment callback lock and unlock the button that is on screen.
                fragment.secondButton =  dialog.findViewById(R.id.passport_send);

                passportBill.setText(fragment.amountInServiceProvider);
                passportComm.setText(fragment.commission);
                passportSCost.setText(fragment.serviceCost);
                passportTotal.setText(fragment.endUserPay);
                dialog.show();

                // Unlike the MechanicalDeathFragment flow, submitButton here is unlocked only when
                // the dialog is dismissed, not as soon as it opens. The form therefore stays
                // locked while a non-payable breakdown is visible.
                if (!fragment.balancePayable) {
                    fragment.secondButton.setVisibility(View.GONE);
                    // This listener is registered only in the non-payable case; in the payable
                    // case nothing in this callback unlocks submitButton when the dialog closes.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            fragment.submitButton.setClickable(true);
                        }
                    });
                } else fragment.secondButton.setVisibility(View.VISIBLE);

                // The listener is attached in both cases, but a GONE button receives no clicks, so
                // it only matters when the balance is payable.
                fragment.secondButton.setOnClickListener(new AdminServiceConfirmClickListenerTwo(fragment, dialog));
            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // The session is cleared before Login starts, and submitButton is left locked on
                // this path.
                fragment.userSession.logout();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
            } else {
                // Any other status, or an Error with a different message, shows the server's
                // message and unlocks the form.
                fragment.submitButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.submitButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }

}
