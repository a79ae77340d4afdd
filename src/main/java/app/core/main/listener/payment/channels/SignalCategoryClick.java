/*
 * Click handler on the SendSignal screen that returns to ChannelCategory, with no extras.
 */
package app.core.main.listener.payment.channels;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.ChannelCategory;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.SendSignal;

public class SignalCategoryClick implements View.OnClickListener {

    /**
     * The signal activity serves as both the context for the Intent and the activity that launches
     * ChannelCategory.
     */
    public final SendSignal signal;

    public SignalCategoryClick(SendSignal signal){
        this.signal = signal;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(signal, ChannelCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        signal.startActivity(intent);
    }
}
