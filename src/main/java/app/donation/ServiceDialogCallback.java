/*
 * Retrofit callback for the FoodBankFragment enquiry started by SubmitClickListener. On success it
 * stores the provider amount, service cost, commission, end-user total and payable flag on the
 * fragment, then shows a summary dialog whose send button triggers SendClickListener. Failures
 * re-enable the enquiry button and show a toast. An exact "Invalied SecretKey " error clears
 * preferences and opens Login.
 */
package app.donation;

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

public class ServiceDialogCallback implements Callback<EnquiryResult> {
    public final FoodBankFragment f;
    public ServiceDialogCallback(FoodBankFragment f){this.f = f;}
    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        f.loadingDialog.dialog.dismiss();
        f.enquiryButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        f.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            final String responseStatus = response.body().getResponse();
            final String errorMsg = response.body().getMessage();

            if (responseStatus.equals("Success")) {
                // These fields are read later by SendClickListener.payService, so the stored
                // values must stay unchanged until send.
                f.amountInServiceProvider = response.body().getAmountInServiceProvider();
                f.serviceCost = response.body().getServiceCost();
                f.commission = response.body().getCommission();
                f.endUserPay = response.body().getEndUserPay();
                f.balancePayable = response.body().isBalancePayable();

                final Dialog dialog = new Dialog(f.getActivity());
                // The dialog is set up with no title and the summary layout. The view lookups
                // below depend on that layout being in place.
                ActivityUtils.setupDialog(0, dialog.getWindow(), dialog, Window.FEATURE_NO_TITLE, R.layout.diaog_adminstrative_ervices);
                final TextView bill = (TextView) dialog.findViewById(R.id.passport_bill);
                final TextView commissionFees = (TextView) dialog.findViewById(R.id.passport_commision);
                final TextView serviceCost = (TextView) dialog.findViewById(R.id.passport_serviceCost);
                final TextView totalCost = (TextView) dialog.findViewById(R.id.passport_totalCost);
                // The dialog's button replaces sendButton on the fragment, so each enquiry points
                // the field at the newest dialog.
                f.sendButton = (Button) dialog.findViewById(R.id.passport_send);

                bill.setText(f.amountInServiceProvider);
                commissionFees.setText(f.commission);
                serviceCost.setText(f.serviceCost);
                totalCost.setText(f.endUserPay);

                dialog.show();
                // When the balance is not payable, the send button is hidden and the user can only
                // read the amounts.
                if (!f.balancePayable){
                    f.sendButton.setVisibility(View.GONE);
                }
                else{
                    f.sendButton.setVisibility(View.VISIBLE);
                }
                // The listener gets this dialog so it can dismiss it when sending.
                f.sendButton.setOnClickListener(new SendClickListener(f,dialog));
            } else if (responseStatus.equals("Error") && errorMsg.equals("Invalied SecretKey ")) {
                f.preferences.clear();
                Intent login = new Intent(f.getActivity(), Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                f.startActivity(login);
            } else {
                f.enquiryButton.setClickable(true);
                Toast.makeText(f.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx status or an empty body is reported with the no-internet message.
            f.enquiryButton.setClickable(true);
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
