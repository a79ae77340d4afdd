/*
 * Click handler on TicketsEnquiry that goes back to TicketsCategory. It attaches no extras, so the
 * category screen opens without any service selected, and the enquiry activity serves as both
 * context and launcher.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsEnquiry;

public class EnquiryToCategoryListener implements View.OnClickListener {
    public final TicketsEnquiry enquiry;

    public EnquiryToCategoryListener(TicketsEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(enquiry, TicketsCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(intent);
    }
}
