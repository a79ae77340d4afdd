/*
 * Click handler on the channel category screen that opens the BeinSportInquiry screen for the
 * channel named by the beinSport string resource.
 */
package app.core.main.listener.payment.channels;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.ChannelCategory;
import com.drarevel.lornevan.R;

public class CategoryInquiryClick implements View.OnClickListener {

    /**
     * The category activity is both the context for the Intent and the activity that starts it.
     */
    public final ChannelCategory category;

    public CategoryInquiryClick(ChannelCategory category){
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, BeinSportInquiry.class);
        // The inquiry screen expects the channel name under the extra key "channel_name", so
        // renaming the key breaks that lookup.
        intent.putExtra("channel_name", category.getResources().getString(R.string.beinSport));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
