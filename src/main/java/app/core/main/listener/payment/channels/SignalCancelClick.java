/*
 * Cancel button of the confirmation dialog: it closes the dialog and lets the send button be
 * pressed again.
 */
package app.core.main.listener.payment.channels;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.SendSignal;

public class SignalCancelClick implements View.OnClickListener {

    public final SendSignal signal;

    public SignalCancelClick(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onClick(View v) {
        signal.progressDialog.dismiss();
        signal.sendButton.setClickable(true);
    }
}
