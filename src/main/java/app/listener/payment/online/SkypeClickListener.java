/*
 * Click handler on the category screen that opens EnquiryOnlinePayment for one fixed service. The
 * extras are the whole hand-off: serviceID "253", a display name taken from resources, and
 * containList. The key names must match the ones the enquiry screen reads.
 */
package app.listener.payment.online;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.lornevan.R;

/**
 * Opens the enquiry screen for service 253, which first lists its values, as Home does.
 */
public class SkypeClickListener implements View.OnClickListener {
    public final CategoryOnlinePayment category;

    public SkypeClickListener(CategoryOnlinePayment category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, EnquiryOnlinePayment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("serviceID", "253");
        intent.putExtra("serviceName", category.getResources().getString(R.string.skype));
        // true marks this service as one whose enquiry picks a line from a value list.
        // ShowResultClickListener then takes that line's key and value.
        intent.putExtra("containList", true);
        category.startActivity(intent);
    }
}
