/*
 * Confirm button of the dialog built by SignalResponseCallback. It sends the payment using the
 * amounts that callback stored on the activity. It reuses the LoadingDialog created by
 * SignalSubmitClick, so that click must have run first.
 */
package app.core.main.listener.payment.channels;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.lornevan.R;

public class SignalConfirmClick implements View.OnClickListener {

    public final SendSignal signal;

    public SignalConfirmClick(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(signal.getApplicationContext());
        if(ConnectivityHelper.instance.isOnline()) {
            // secondaryButton is the dialog's yes button, set by SignalResponseCallback, and is
            // disabled here to block a duplicate payment.
            signal.secondaryButton.setClickable(false);
            // No new LoadingDialog is created here; the one from the inquiry step is shown again.
            signal.requestHandler.showDialog(false);
            // The amounts are the values SignalResponseCallback copied from the inquiry result,
            // and SignalPayCallback handles the reply.
            ApiClient.getInstance().createService().payMardFawry(signal.userId, signal.authToken, signal.channelCode, signal.subscriberPhone, "", signal.pendingResult, signal.pendingMessage, signal.pendingCode, "", "", "", "").enqueue(new SignalPayCallback(signal));
        } else {
            Toast.makeText(signal, signal.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
