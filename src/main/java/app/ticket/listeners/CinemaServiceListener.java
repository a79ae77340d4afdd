/*
 * Opens TicketsEnquiry from the TicketsCategory screen for a single service. The service's fixed
 * id and its localized name go in as extras, and the category activity launches the Intent.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsEnquiry;
import com.drarevel.lornevan.R;

public class CinemaServiceListener implements View.OnClickListener {
    public final TicketsCategory category;

    public CinemaServiceListener(TicketsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, TicketsEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The id is a String rather than an int, like every tile listener here, and the name is
        // looked up from resources on each click.
        intent.putExtra("serviceID", "240");
        intent.putExtra("serviceName", category.getResources().getString(R.string.cinemacom));
        category.startActivity(intent);
    }
}
