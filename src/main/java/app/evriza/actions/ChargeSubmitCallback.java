/*
 * Handles the reply to the charge inquiry that ConfirmChargeClickListener sends. On a "Success"
 * status it copies the quoted amounts into fields of the EvriZaTotal activity. It then builds the
 * quote dialog from those fields and wires its yes and no buttons to ConfirmDialogClickListener
 * and DismissDialogClickListener. It relies on the click listener having created the loader and
 * disabled the details button before the request was sent. A session error clears userInfo and
 * returns to Login; every other outcome re-enables the details button and shows a toast.
 */
package app.evriza.actions;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.billing.EnquiryResult;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeSubmitCallback implements Callback<EnquiryResult> {

    /**
     * The activity whose public fields carry the inquiry state between the click listener, this
     * callback and the payment step.
     */
    public final EvriZaTotal total;

    public ChargeSubmitCallback(EvriZaTotal total) {
        this.total = total;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        total.loader.dialog.dismiss();
        // Re-enabled because ConfirmChargeClickListener disabled it before sending; without this a
        // failed request would leave the user unable to retry.
        total.detailsButton.setClickable(true);
        // Timeouts, server errors and all other throwables each map to a different string
        // resource.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(total, total.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(total, total.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(total, total.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        // The loader was created in ConfirmChargeClickListener; it is dismissed first on every
        // response path, before the body is checked.
        total.loader.dialog.dismiss();
        // An HTTP error status or an empty body goes to the generic retry branch at the end.
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult repo = response.body();
            String status = repo.getResponse();
            String msg = repo.getMessage();

            // The status must be non-null here, and the comparison is case-sensitive, so "success"
            // would fall to the toast branch.
            if (status.equals("Success")) {

                // Get The Response Parameters
                total.pendingText = repo.getAmountInServiceProvider();
                // The field names do not match their content. errorText holds the service cost,
                // statusText the commission and pendingText the provider amount. The payment later
                // sends pendingText, totalCost and statusText.
                total.errorText = repo.getServiceCost();
                total.statusText = repo.getCommission();
                // totalCost is what the end user pays; it is both shown in the dialog and sent
                // with the payment.
                total.totalCost = repo.getEndUserPay();
                // isReady decides below whether the yes button is offered at all.
                total.isReady = repo.isBalancePayable();

                // Each successful inquiry stores a new dialog here; the yes and no listeners
                // dismiss whichever one is stored when they run.
                total.progressDialog = new Dialog(total);
                total.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                total.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                total.progressDialog.setContentView(R.layout.diaolg_evriza);
                TextView billText = (TextView) total.progressDialog.findViewById(R.id.passport_bill);
                TextView commText = (TextView) total.progressDialog.findViewById(R.id.passport_commision);
                TextView costText = (TextView) total.progressDialog.findViewById(R.id.passport_serviceCost);
                TextView totalCostText = (TextView) total.progressDialog.findViewById(R.id.passport_totalCost);
                TextView phoneText = (TextView) total.progressDialog.findViewById(R.id.phone_number_air);
                TextView textSpace = (TextView) total.progressDialog.findViewById(R.id.textSpace);
                TextView textSure = (TextView) total.progressDialog.findViewById(R.id.textSure);
                LinearLayout phoneLay = (LinearLayout) total.progressDialog.findViewById(R.id.lin_phone);
                phoneLay.setVisibility(View.VISIBLE);
                total.secondaryButton = (Button) total.progressDialog.findViewById(R.id.yes);
                Button noBtn = (Button) total.progressDialog.findViewById(R.id.no);


                // chargeAmount and phoneNumber were captured from the inputs before the request,
                // not taken from the reply.
                billText.setText(total.chargeAmount);
                totalCostText.setText(total.totalCost);
                commText.setText(total.statusText);
                costText.setText(total.errorText);
                phoneText.setVisibility(View.VISIBLE);
                phoneText.setText(total.phoneNumber);

                total.progressDialog.show();
                // When the balance cannot cover the payment, the confirmation text and yes button
                // are hidden and the no button carries the not-enough-credit label, so closing the
                // dialog is the only choice left.
                if (!total.isReady) {
                    textSpace.setVisibility(View.GONE);
                    textSure.setVisibility(View.GONE);
                    total.secondaryButton.setVisibility(View.GONE);
                    noBtn.setText(total.getResources().getString(R.string.notenough_credit));
                }
                // secondaryButton is kept on the activity so ConfirmDialogClickListener and
                // PaymentResultCallback can disable and re-enable it.
                total.secondaryButton.setOnClickListener(new ConfirmDialogClickListener(total));
                noBtn.setOnClickListener(new DismissDialogClickListener(total));
            } else if (status.equals("Error") && msg.equals("Invalied SecretKey ")) {
                // Reached only for the exact session message, trailing space included. Clearing
                // userInfo before starting Login drops the stored user data, and the flags make
                // Login the root of a new task.
                total.userInfo.clear();
                Intent intent = new Intent(total, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                total.startActivity(intent);
            } else {
                // On the success path the details button stays unclickable until no closes the quote.
                total.detailsButton.setClickable(true);
                Toast.makeText(total, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // HTTP failure or empty body: the button is re-enabled for another inquiry.
            total.detailsButton.setClickable(true);
            Toast.makeText(total, total.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
