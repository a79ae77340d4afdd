/*
 * Handles the invoice enquiry reply started by SendClickListener. On "Success", it copies the
 * amounts and the payable flag onto the activity and shows a details dialog with the bill,
 * commission, service cost, total and phone number. Its yes button, kept in activity.actionButton,
 * pays through ConfirmClickListener, and its no button closes it through DismissClickListener. If
 * the balance is not payable, the yes button and the confirm texts are hidden and no shows the
 * credit message. An invalid secret key clears the session and opens Login; other replies and
 * failures only show a toast.
 */
package app.transfer.vodafone;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ActivityUtils;
import app.model.billing.EnquiryResult;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferResponseCallback implements Callback<EnquiryResult> {

    public final TransferVodafone activity;

    public TransferResponseCallback(TransferVodafone activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        // The loader is dismissed and the enquiry button re-enabled before any branch, so both
        // happen on every reply.
        activity.dialogHelper.dialog.dismiss();
        activity.showDetailsButton.setClickable(true);

        if (response.isSuccessful() && response.body() != null) {

            EnquiryResult enquiryResponse = response.body();
            String responseString = enquiryResponse.getResponse();
            String message = enquiryResponse.getMessage();
            if (responseString.equals("Success")) {
                // The field names do not match the getters: serviceCost holds the provider amount,
                // bodyText the service cost, accountNumber the commission and totalCost what the
                // end user pays. ConfirmClickListener sends serviceCost, totalCost and
                // accountNumber with the payment.
                activity.serviceCost = response.body().getAmountInServiceProvider();
                activity.bodyText = enquiryResponse.getServiceCost();
                activity.accountNumber = enquiryResponse.getCommission();
                activity.totalCost = enquiryResponse.getEndUserPay();
                activity.isPayable = enquiryResponse.isBalancePayable();


                // loadingDialog is rebuilt on each successful enquiry; ConfirmClickListener and
                // DismissClickListener dismiss this same instance.
                activity.loadingDialog = new Dialog(activity);
                activity.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ActivityUtils.setWindowBackground(Color.TRANSPARENT, activity.loadingDialog.getWindow());
                activity.loadingDialog.setContentView(R.layout.diaolg_evriza);


                TextView bill = activity.loadingDialog.findViewById(R.id.passport_bill);
                TextView commission = activity.loadingDialog.findViewById(R.id.passport_commision);
                TextView serviceCost = activity.loadingDialog.findViewById(R.id.passport_serviceCost);
                TextView totalCost = activity.loadingDialog.findViewById(R.id.passport_totalCost);

                TextView phoneNumber = activity.loadingDialog.findViewById(R.id.phone_number_air);
                TextView textSpace = activity.loadingDialog.findViewById(R.id.textSpace);
                TextView textSure = activity.loadingDialog.findViewById(R.id.textSure);

                LinearLayout linearLayout = activity.loadingDialog.findViewById(R.id.lin_phone);
                linearLayout.setVisibility(View.VISIBLE);
                // actionButton is stored on the activity so that ConfirmClickListener and
                // ConfirmResponseCallback can lock and unlock it.
                activity.actionButton = activity.loadingDialog.findViewById(R.id.yes);
                Button dismiss = activity.loadingDialog.findViewById(R.id.no);
                // Following the mapping above, the bill view shows the provider amount and the
                // serviceCost view shows bodyText.
                bill.setText(activity.serviceCost);
                totalCost.setText(activity.totalCost);

                commission.setText(activity.accountNumber);
                serviceCost.setText(activity.bodyText);

                phoneNumber.setVisibility(View.VISIBLE);
                phoneNumber.setText(activity.phoneNumber);

                activity.loadingDialog.show();

                // With isPayable false, only the relabelled no button stays visible, so the
                // payment cannot be confirmed from this dialog.
                if (!activity.isPayable) {

                    activity.actionButton.setVisibility(View.GONE);
                    textSpace.setVisibility(View.GONE);
                    textSure.setVisibility(View.GONE);
                    dismiss.setText(activity.getResources().getString(R.string.notenough_credit));

                }


                // The confirm listener is attached even when its button is hidden.
                activity.actionButton.setOnClickListener(new ConfirmClickListener(activity));
                dismiss.setOnClickListener(new DismissClickListener(activity));
            } else if (responseString.equals("Error") && message.equals("Invalied SecretKey ")) {

                activity.sessionHelper.clearSession();

                // Login is started here without the clear-task flags that ConfirmResponseCallback
                // uses.
                Intent i = new Intent(activity, Login.class);
                activity.startActivity(i);
            } else {
                activity.showDetailsButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.showDetailsButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable error) {
        activity.dialogHelper.dialog.dismiss();
        activity.showDetailsButton.setClickable(true);

        // Failures map to toasts as in ConfirmResponseCallback: timeout first, then Volley
        // ServerError, then any other throwable.
        if (error instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
