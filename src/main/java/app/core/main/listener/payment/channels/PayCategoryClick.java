package app.core.main.listener.payment.channels;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.ChannelCategory;

/**
 * Click handler on the BeinSportPay screen that returns to ChannelCategory.
 */
public class PayCategoryClick implements View.OnClickListener {

    /**
     * The pay activity serves as both the context for the Intent and the activity that launches
     * ChannelCategory.
     */
    public final BeinSportPay pay;

    public PayCategoryClick(BeinSportPay pay){
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pay, ChannelCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
