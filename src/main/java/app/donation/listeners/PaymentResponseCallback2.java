/*
 * Handles the reply to the commercial register enquiry that SubmitPassportClickListener sends, and
 * always dismisses the fragment's loading dialog first. A success reply copies the amounts into
 * fragment fields and shows a summary dialog whose confirm button hands off to
 * ConfirmPaymentListener. A rejected key clears the stored session and opens Login. Any other
 * outcome makes the back area clickable again and shows a toast.
 */
package app.donation.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.network.ApiException;
import app.model.billing.EnquiryResult;
import app.util.ActivityUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentResponseCallback2 implements Callback<EnquiryResult> {

    public final CommercialRegisterFragment fragment;

    public PaymentResponseCallback2(CommercialRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        fragment.progressDialog.dialog.dismiss();
        // The back area was made unclickable before the request; restoring it lets the user leave
        // after a failed call.
        fragment.backLayout.setClickable(true);
        // Timeouts show the no-connection text, ApiException the error text and any other failure
        // the generic retry text.
        if ((t instanceof SocketTimeoutException)) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if ((t instanceof ApiException)) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        fragment.progressDialog.dialog.dismiss();
        // A successful status with an empty body falls through to the no-internet toast below.
        if ((response.isSuccessful()) && (response.body() != null)) {
            String response_code = response.body().getResponse();
            String message = response.body().getMessage();

            if (response_code.equals("Success")) {
                // sessionToken gets amountInServiceProvider, sessionUser the service cost,
                // sessionRole the commission, serviceCost the end user's total and hasPrinted the
                // payable flag; the dialog below shows the first four.
                fragment.sessionToken = response.body().getAmountInServiceProvider();
                fragment.sessionUser = response.body().getServiceCost();
                fragment.sessionRole = response.body().getCommission();
                fragment.serviceCost = response.body().getEndUserPay();
                fragment.hasPrinted = response.body().isBalancePayable();

                Dialog dialog = new Dialog(fragment.getActivity());
                Window window = dialog.getWindow();
                ActivityUtils.setupDialog(0, window, dialog, 1, R.layout.diaog_adminstrative_ervices);

                TextView serviceCosts = (TextView) dialog.findViewById(R.id.passport_bill);
                TextView serviceCharges = (TextView) dialog.findViewById(R.id.passport_commision);
                TextView serviceCharge = (TextView) dialog.findViewById(R.id.passport_serviceCost);
                TextView totalCost = (TextView) dialog.findViewById(R.id.passport_totalCost);
                fragment.cancelButton = (Button) dialog.findViewById(R.id.passport_send);

                serviceCosts.setText(fragment.sessionToken);
                serviceCharges.setText(fragment.sessionRole);
                serviceCharge.setText(fragment.sessionUser);
                totalCost.setText(fragment.serviceCost);
                dialog.show();
                // The confirm button is shown only when the reply marks the balance payable; GONE
                // also frees its space in the layout.
                if (!fragment.hasPrinted) {
                    fragment.cancelButton.setVisibility(View.GONE);
                } else fragment.cancelButton.setVisibility(View.VISIBLE);
                // The listener receives both the fragment and this dialog.
                fragment.cancelButton.setOnClickListener(new ConfirmPaymentListener(fragment, dialog));
            } else if ((response_code.equals("Error")) && (message.equals("Invalied SecretKey "))) {
                fragment.settings.clearSession();
                Intent intent2 = new Intent(fragment.getActivity(), Login.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent2);
            } else {
                // Any other reply code shows the server's message as it came.
                fragment.backLayout.setClickable(true);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            fragment.backLayout.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
