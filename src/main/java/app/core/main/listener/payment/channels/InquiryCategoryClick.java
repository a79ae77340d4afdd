/*
 * Click handler on the BeinSportInquiry screen that goes back to ChannelCategory.
 */
package app.core.main.listener.payment.channels;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.ChannelCategory;

public class InquiryCategoryClick implements View.OnClickListener {

    /**
     * The inquiry activity serves as both the context for the Intent and the activity that
     * launches ChannelCategory.
     */
    public final BeinSportInquiry inquiry;

    public InquiryCategoryClick(BeinSportInquiry inquiry){
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(inquiry, ChannelCategory.class);
        // No extras are added, so ChannelCategory opens in its default state.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(intent);
    }
}
