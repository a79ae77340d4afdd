/*
 * Click handler on the SendSignal screen that checks connectivity and the card field, then sends
 * the inquiry. It saves the entered value and a new LoadingDialog on the activity, because
 * SignalResponseCallback, SignalConfirmClick and SignalPayCallback all read them later.
 */
package app.core.main.listener.payment.channels;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.lornevan.R;

public class SignalSubmitClick implements View.OnClickListener {

    public final SendSignal signal;

    public SignalSubmitClick(SendSignal signal){
        this.signal = signal;
    }

    @Override
    public void onClick(View v) {
        // init must run before instance is read.
        ConnectivityHelper.init(signal.getApplicationContext());
        if(ConnectivityHelper.instance.isOnline()) {
            // The value is read before the empty check and stored even when empty, but no request
            // is sent in that case.
            signal.subscriberPhone = signal.cardNumberInput.getText().toString();
            // isEmpty is true only for zero length, so a value of spaces passes and is sent.
            if (signal.subscriberPhone.isEmpty()) {
                Toast.makeText(signal, signal.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disabling the button blocks a duplicate inquiry until SignalResponseCallback
                // re-enables it.
                signal.sendButton.setClickable(false);
                // This dialog is kept on the activity and shown again by SignalConfirmClick for
                // the payment step.
                signal.requestHandler = new LoadingDialog(signal);
                signal.requestHandler.showDialog(true);
                // The inquiry sends channelCode with an empty phone argument; the entered value is
                // sent only later by SignalConfirmClick.
                ApiClient.getInstance().createService().getInvoiceWithShipping("v2", "", signal.userId, signal.authToken, signal.channelCode, "", "").enqueue(new SignalResponseCallback(signal));
            }
        } else {
            Toast.makeText(signal, signal.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
