/*
 * When the bound view is clicked, starts GenericEnquiry from the online-payment category with the
 * service id, the localized service name and the return target as string extras.
 */
package app.listener.payment.online;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.lornevan.R;

/**
 * Opens the generic enquiry for service 491. "fromWhere" brings its back button to this category.
 */
public class PubgCardsClickListener implements View.OnClickListener {
    public final CategoryOnlinePayment category;

    public PubgCardsClickListener(CategoryOnlinePayment category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, GenericEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Capitalized keys, as every GenericEnquiry listener here uses. Bundle lookups are
        // case-sensitive, so "serviceID" would not be found.
        intent.putExtra("ServiceID", "491");
        intent.putExtra("ServiceName", category.getResources().getString(R.string.pubgCards));
        intent.putExtra("fromWhere", "CategoryOnlinePayment");
        category.startActivity(intent);
    }
}
