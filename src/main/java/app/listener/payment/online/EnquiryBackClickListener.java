/*
 * Takes the enquiry screen back to CategoryOnlinePayment when the bound view is clicked, using the
 * enquiry activity as context and launcher.
 */
package app.listener.payment.online;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;

/**
 * Returns from the enquiry screen to the online-payment menu.
 */
public class EnquiryBackClickListener implements View.OnClickListener {
    public final EnquiryOnlinePayment enquiry;

    public EnquiryBackClickListener(EnquiryOnlinePayment enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        // No extras are needed. The category screen is started bare, unlike the enquiry screens,
        // which need a service id.
        Intent intent = new Intent(enquiry, CategoryOnlinePayment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(intent);
    }
}
