/*
 * Handles the reply to the charge inquiry on the EvriZa activity. On a "Success" status it stores
 * the quoted amounts on the activity, fills and shows a quote dialog, and wires its yes and no
 * buttons to ConfirmQuoteClick and CancelQuoteClick. An error status with the matching key message
 * clears the saved user info and returns to Login. Every other outcome, including a transport
 * failure, makes the details button clickable again and shows a toast.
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
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuoteResultCallback implements Callback<EnquiryResult> {

    public final EvriZa charge;

    public QuoteResultCallback(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // The loader is dismissed first in both callbacks, so it closes on every outcome.
        charge.loader.dialog.dismiss();
        charge.detailsButton.setClickable(true);
        // Timeouts, volley ServerError and any other throwable each get their own message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(charge, charge.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        charge.loader.dialog.dismiss();
        // An HTTP error code or an empty body falls to the last else branch.
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult repo = response.body();
            String status = repo.getResponse();
            String msg = repo.getMessage();

            // Only an exact, case-sensitive "Success" counts as a quote.
            if (status.equals("Success")) {

                // Get The Response Parameters
                charge.pendingText = repo.getAmountInServiceProvider();
                // The field names do not match their content. errorText holds the service cost,
                // statusText the commission and pendingText the provider amount. ConfirmQuoteClick
                // later sends pendingText, totalCost and statusText.
                charge.errorText = repo.getServiceCost();
                charge.statusText = repo.getCommission();
                // totalCost is what the dialog shows as the total and what ConfirmQuoteClick
                // sends.
                charge.totalCost = repo.getEndUserPay();
                // When false, the dialog is shown without its confirm button.
                charge.isReady = repo.isBalancePayable();

                // A new dialog is built on each successful reply and stored in progressDialog,
                // which CancelQuoteClick and ConfirmQuoteClick dismiss.
                charge.progressDialog = new Dialog(charge);
                // A transparent window and no title leave only the layout's own content visible.
                charge.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                charge.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                charge.progressDialog.setContentView(R.layout.diaolg_evriza);
                TextView billText = (TextView) charge.progressDialog.findViewById(R.id.passport_bill);
                TextView commText = (TextView) charge.progressDialog.findViewById(R.id.passport_commision);
                TextView costText = (TextView) charge.progressDialog.findViewById(R.id.passport_serviceCost);
                TextView totalCostText = (TextView) charge.progressDialog.findViewById(R.id.passport_totalCost);
                TextView phoneText = (TextView) charge.progressDialog.findViewById(R.id.phone_number_air);
                TextView textSpace = (TextView) charge.progressDialog.findViewById(R.id.textSpace);
                TextView textSure = (TextView) charge.progressDialog.findViewById(R.id.textSure);
                LinearLayout phoneLay = (LinearLayout) charge.progressDialog.findViewById(R.id.lin_phone);
                phoneLay.setVisibility(View.VISIBLE);
                // Kept on the activity so ConfirmQuoteClick can make it unclickable while the
                // payment is pending.
                charge.actionButton = (Button) charge.progressDialog.findViewById(R.id.yes);
                Button noBtn = (Button) charge.progressDialog.findViewById(R.id.no);


                // The bill line shows the activity's chargeAmount, not a value from this reply.
                billText.setText(charge.chargeAmount);
                totalCostText.setText(charge.totalCost);
                commText.setText(charge.statusText);
                costText.setText(charge.errorText);
                phoneText.setVisibility(View.VISIBLE);
                phoneText.setText(charge.phoneNumber);

                charge.progressDialog.show();
                // With no payable balance, the prompt texts and the yes button are hidden and no
                // is relabelled, so no is the only way out; through CancelQuoteClick it makes the
                // details button clickable again.
                if (!charge.isReady) {
                    textSpace.setVisibility(View.GONE);
                    textSure.setVisibility(View.GONE);
                    charge.actionButton.setVisibility(View.GONE);
                    noBtn.setText(charge.getResources().getString(R.string.notenough_credit));
                }
                // Listeners are attached even when yes is hidden; a hidden button cannot be
                // tapped.
                charge.actionButton.setOnClickListener(new ConfirmQuoteClick(charge));
                noBtn.setOnClickListener(new CancelQuoteClick(charge));
            } else if (status.equals("Error") && msg.equals("Invalied SecretKey ")) {
                // Clearing the task together with the user info leaves no way back to this screen.
                charge.userInfo.clear();
                Intent intent = new Intent(charge, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                charge.startActivity(intent);
            } else {
                // On the success path the details button stays unclickable until no closes the quote.
                charge.detailsButton.setClickable(true);
                Toast.makeText(charge, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            charge.detailsButton.setClickable(true);
            Toast.makeText(charge, charge.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
