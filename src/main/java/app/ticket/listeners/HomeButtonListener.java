/*
 * Click handler on the TicketsCategory screen that leaves the ticket flow by starting Home. It
 * sends no extras, and the category activity is used as both the Intent context and the launcher.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsCategory;

public class HomeButtonListener implements View.OnClickListener {
    public final TicketsCategory category;

    public HomeButtonListener(TicketsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
