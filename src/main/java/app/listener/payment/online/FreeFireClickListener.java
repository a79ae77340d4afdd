/*
 * Starts GenericEnquiry from the category screen when the bound view is clicked. The category
 * activity supplies the context, the service name from its resources, and the startActivity call.
 */
package app.listener.payment.online;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.lornevan.R;

/**
 * Opens the generic enquiry for service 558. "fromWhere" brings its back button to this category.
 */
public class FreeFireClickListener implements View.OnClickListener {
    public final CategoryOnlinePayment category;

    public FreeFireClickListener(CategoryOnlinePayment category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, GenericEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ServiceID", "558");
        intent.putExtra("ServiceName", category.getResources().getString(R.string.freeFire));
        // Plain text, not derived from the class, so renaming CategoryOnlinePayment does not
        // change the value sent.
        intent.putExtra("fromWhere", "CategoryOnlinePayment");
        category.startActivity(intent);
    }
}
