/*
 * Click handler on the channel category screen that opens SendSignal with no extras.
 */
package app.core.main.listener.payment.channels;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.ChannelCategory;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.SendSignal;

public class CategorySignalClick implements View.OnClickListener {

    /**
     * The category activity serves as both the context for the Intent and the activity that starts
     * SendSignal.
     */
    public final ChannelCategory category;

    public CategorySignalClick(ChannelCategory category){
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, SendSignal.class);
        // Nothing is passed, so SendSignal must build its request from its own fields.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
