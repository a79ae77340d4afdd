/*
 * Starts TicketsEnquiry from the category screen for one ticket service. It sends a fixed String
 * id and a resource-derived display name as extras, and the category activity serves as the
 * context.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsEnquiry;
import com.drarevel.lornevan.R;

public class EhgazlyServiceListener implements View.OnClickListener {
    public final TicketsCategory category;

    public EhgazlyServiceListener(TicketsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, TicketsEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The "serviceID" and "serviceName" keys must stay in step with the other tile listeners
        // and with PaymentToEnquiryListener.
        intent.putExtra("serviceID", "245");
        intent.putExtra("serviceName", category.getResources().getString(R.string.ehgazly));
        category.startActivity(intent);
    }
}
