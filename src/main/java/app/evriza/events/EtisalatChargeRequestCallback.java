/*
 * Turns the enquiry reply into the quote dialog from which the Etisalat payment is confirmed. The
 * reply's provider amount, service cost, commission, end-user total and payable flag are stored on
 * the activity, where EtisalatConfirmClickListener reads them to build the payment request. On
 * every reply or failure the loader closes and the enquiry button becomes clickable again, so a
 * new enquiry can follow any outcome.
 */
package app.evriza.events;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.billing.EnquiryResult;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the enquiry reply of the Etisalat charge: on "Success" it keeps the amounts and shows the
 * quote dialog, whose confirm button sends the payment.
 */
public class EtisalatChargeRequestCallback implements Callback<EnquiryResult> {

    public final ChargeEtisalatMard charge;

    public EtisalatChargeRequestCallback(ChargeEtisalatMard charge) {
        this.charge = charge;
    }

    /**
     * Runs when no HTTP reply arrived. A socket timeout, a Volley ServerError and any other
     * throwable each get their own retry toast.
     */
    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // The loader closes and the enquiry button is usable again, so the user can retry.
        charge.spinnerDialog.dialog.dismiss();
        charge.enquiryButton.setClickable(true);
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
        charge.spinnerDialog.dialog.dismiss();
        // Unlike the payment callbacks, this one makes the button clickable again before the reply
        // is read, so it is usable after a success too.
        charge.enquiryButton.setClickable(true);
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult result = response.body();
            String status = result.getResponse();
            String message = result.getMessage();
            if (status.equals("Success")) {
                // pendingTime holds the service cost and pendingAmount the commission; the confirm
                // listener sends them with the payment.
                charge.chargeValue = result.getAmountInServiceProvider();
                charge.pendingTime = result.getServiceCost();
                charge.pendingAmount = result.getCommission();
                // totalCost is what the end user pays. It is shown as the total and sent with the
                // payment.
                charge.totalCost = result.getEndUserPay();
                // isBusy holds isBalancePayable, and the check below uses it to decide whether the
                // confirm button is offered.
                charge.isBusy = result.isBalancePayable();

                // A new Dialog is built for each successful reply and replaces charge.dialog,
                // which both the cancel and the confirm listener close.
                charge.dialog = new Dialog(charge);
                charge.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // requestWindowFeature has to come before setContentView, because Android rejects
                // window features requested after the content is set.
                charge.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                charge.dialog.setContentView(R.layout.diaolg_evriza);

                TextView billText = (TextView) charge.dialog.findViewById(R.id.passport_bill);
                TextView commText = (TextView) charge.dialog.findViewById(R.id.passport_commision);
                TextView costText = (TextView) charge.dialog.findViewById(R.id.passport_serviceCost);
                TextView totalText = (TextView) charge.dialog.findViewById(R.id.passport_totalCost);
                TextView phoneText = (TextView) charge.dialog.findViewById(R.id.phone_number_air);
                TextView textSpace = (TextView) charge.dialog.findViewById(R.id.textSpace);
                TextView textSure = (TextView) charge.dialog.findViewById(R.id.textSure);
                LinearLayout linearPhone = (LinearLayout) charge.dialog.findViewById(R.id.lin_phone);
                // The phone row is made visible explicitly, so the quote shows the number that
                // will be charged.
                linearPhone.setVisibility(View.VISIBLE);

                // The confirm button is kept on the activity so the confirm listener and
                // EtisalatPaymentCallback can disable it and make it clickable again.
                charge.chargeButton = (Button) charge.dialog.findViewById(R.id.yes);
                Button btnRefuse = (Button) charge.dialog.findViewById(R.id.no);

                billText.setText(charge.chargeValue);
                totalText.setText(charge.totalCost);
                commText.setText(charge.pendingAmount);
                costText.setText(charge.pendingTime);
                phoneText.setVisibility(View.VISIBLE);
                phoneText.setText(charge.phoneNumber);

                // The dialog is shown before the payable check, so the visibility changes below
                // apply to a dialog that is already on screen.
                charge.dialog.show();
                // When the balance is not payable, only the refuse button stays, showing the
                // not-enough-credit text.
                if (!charge.isBusy) {
                    textSpace.setVisibility(View.GONE);
                    textSure.setVisibility(View.GONE);
                    charge.chargeButton.setVisibility(View.GONE);
                    btnRefuse.setText(charge.getResources().getString(R.string.notenough_credit));
                }
                // Both listeners are attached even when confirm is hidden; a view set to GONE
                // receives no clicks.
                charge.chargeButton.setOnClickListener(new EtisalatConfirmClickListener(charge));
                btnRefuse.setOnClickListener(new EtisalatCancelClickListener(charge));
            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // Only an exact match on the message, trailing space included, clears the session
                // and sends the user back to Login.
                charge.accountInfo.clearSession();
                Intent intent = new Intent(charge, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                charge.startActivity(intent);
            } else {
                // For other statuses no dialog is built, and the stored amounts keep the values
                // from any earlier enquiry.
                Toast.makeText(charge, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx reply or an empty body gets the generic try-again toast.
            Toast.makeText(charge, charge.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
