/*
 * Handles the reply to the inquiry sent by SignalSubmitClick. On "Success" it copies the amounts
 * onto the SendSignal activity and builds a confirmation dialog showing them. It wires
 * SignalConfirmClick and SignalCancelClick to the dialog's buttons. When the balance is not
 * payable, the confirm button is hidden and the cancel button explains why. Other replies
 * re-enable the send button and show a message.
 */
package app.core.main.listener.payment.channels;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.billing.EnquiryResult;

import app.util.ActivityUtils;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignalResponseCallback implements Callback<EnquiryResult> {

    public final SendSignal signal;

    public SignalResponseCallback(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable throwable) {
        signal.requestHandler.dialog.dismiss();
        // SignalSubmitClick disabled the send button, so every failure turns it back on.
        signal.sendButton.setClickable(true);
        if(throwable instanceof SocketTimeoutException)
            Toast.makeText(signal, signal.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if(throwable instanceof ServerError)
            Toast.makeText(signal, signal.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(signal, signal.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        // This closes the LoadingDialog shown by SignalSubmitClick; SignalConfirmClick shows it
        // again later.
        signal.requestHandler.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult enquiryResult = response.body();
            String res = enquiryResult.getResponse();
            String msg = enquiryResult.getMessage();
            if(res.equals("Success")) {
                // These fields carry the inquiry amounts to SignalConfirmClick, which sends them
                // in the payment request.
                signal.pendingResult = enquiryResult.getAmountInServiceProvider();
                // subscriberName is used here to hold the service cost, not a name.
                signal.subscriberName = enquiryResult.getServiceCost();
                signal.pendingCode = enquiryResult.getCommission();
                signal.pendingMessage = enquiryResult.getEndUserPay();
                // isSending records whether the balance can be paid, and it decides below whether
                // the confirm button stays visible.
                signal.isSending = enquiryResult.isBalancePayable();
                // A new dialog is built for each successful reply and stored on the activity so
                // SignalCancelClick can dismiss it.
                signal.progressDialog = new Dialog(signal);
                signal.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                ActivityUtils.setWindowBackground(Color.TRANSPARENT, signal.progressDialog.getWindow());
                signal.progressDialog.setContentView(R.layout.diaolg_evriza);
                TextView billAmount = (TextView) signal.progressDialog.findViewById(R.id.passport_bill);
                TextView commision = (TextView) signal.progressDialog.findViewById(R.id.passport_commision);
                TextView serviceCost = (TextView) signal.progressDialog.findViewById(R.id.passport_serviceCost);
                TextView totalAmount = (TextView) signal.progressDialog.findViewById(R.id.passport_totalCost);
                TextView subscriberPhone = (TextView) signal.progressDialog.findViewById(R.id.phone_number_air);
                LinearLayout phoneContainer = (LinearLayout) signal.progressDialog.findViewById(R.id.lin_phone);
                // The phone row is hidden for this flow.
                phoneContainer.setVisibility(View.GONE);
                // secondaryButton now points at this dialog's yes button, which SignalConfirmClick
                // disables and SignalPayCallback re-enables.
                signal.secondaryButton = (Button) signal.progressDialog.findViewById(R.id.yes);
                Button cancelButton = (Button) signal.progressDialog.findViewById(R.id.no);
                // The dialog shows the amounts from the stored fields, so each view displays what
                // will later be sent.
                billAmount.setText(signal.pendingResult);
                commision.setText(signal.pendingCode);
                serviceCost.setText(signal.subscriberName);
                totalAmount.setText(signal.pendingMessage);
                subscriberPhone.setVisibility(View.VISIBLE);
                signal.progressDialog.show();
                // When the balance cannot be paid, the dialog stays open with only the cancel
                // button, now labelled notenough_credit. The send button and card input are
                // re-enabled so another number can be tried.
                if(!signal.isSending) {
                    signal.secondaryButton.setVisibility(View.GONE);
                    cancelButton.setText(signal.getResources().getString(R.string.notenough_credit));
                    signal.sendButton.setClickable(true);
                    signal.cardNumberInput.setEnabled(true);
                    signal.requestHandler.dialog.dismiss();
                }
                // Listeners are attached even when the confirm button is hidden, so only its
                // visibility blocks payment.
                signal.secondaryButton.setOnClickListener(new SignalConfirmClick(signal));
                cancelButton.setOnClickListener(new SignalCancelClick(signal));

            } else if(res.equals("Error") && msg.equals("Invalied SecretKey ")) {
                // The session is cleared before Login opens.
                signal.sessionManager.clearSession();
                Intent intent = new Intent(signal, Login.class);
                signal.startActivity(intent);
            } else {
                // A server message with any other response code re-enables sending and shows that
                // message.
                signal.sendButton.setClickable(true);
                Toast.makeText(signal, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx status or an empty body shows pleaseTryagain and re-enables sending.
            signal.sendButton.setClickable(true);
            Toast.makeText(signal, signal.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
