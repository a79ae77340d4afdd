/*
 * Click handler on the channel category screen that leaves the channel flow and opens Home.
 */
package app.core.main.listener.payment.channels;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.ChannelCategory;

public class ChannelToHomeClick implements View.OnClickListener {

    /**
     * The category activity serves as both the context for the Intent and the activity that starts
     * Home.
     */
    public final ChannelCategory category;

    public ChannelToHomeClick(ChannelCategory category){
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
