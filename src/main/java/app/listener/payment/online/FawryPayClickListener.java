/*
 * Launches EnquiryOnlinePayment for a fixed service from the category screen on click, passing the
 * id, the localized name and a containList flag under the lowercase keys that screen uses.
 */
package app.listener.payment.online;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.lornevan.R;

/**
 * Opens the enquiry screen for service 239, as Home does.
 */
public class FawryPayClickListener implements View.OnClickListener {
    public final CategoryOnlinePayment category;

    public FawryPayClickListener(CategoryOnlinePayment category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, EnquiryOnlinePayment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("serviceID", "239");
        intent.putExtra("serviceName", category.getResources().getString(R.string.fawryPay));
        // false, as for services 238, 247, 342 and 422; the values-list services pass true.
        intent.putExtra("containList", false);
        category.startActivity(intent);
    }
}
