/*
 * Retrofit callback for the ticket list request. Each outcome dismisses the loading dialog and
 * makes the show button clickable again; a successful reply with a body becomes a new
 * TicketsAdapter on the recycler, and any other outcome shows a retry toast.
 */
package app.reports.listeners;

import android.widget.Toast;

import app.adapters.TicketsAdapter;
import app.model.ticket.TicketModel;

import com.drarevel.lornevan.Activities.SystemServices.Support.ShowTickets;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the tickets of the chosen dates, or says there are none.
 */
public class ShowTicketsCallback implements Callback<ArrayList<TicketModel>> {

    public final ShowTickets tickets;

    public ShowTicketsCallback(ShowTickets activity) {
        this.tickets = activity;
    }

    @Override
    public void onResponse(Call<ArrayList<TicketModel>> call, Response<ArrayList<TicketModel>> response) {
        tickets.loadingDialog.dialog.dismiss();
        // Re-enabled on every path so another date range can be asked for.
        tickets.showButton.setClickable(true);
        if (response.isSuccessful() && response.body() != null) {
            tickets.ticketsRecycler.setAdapter(new TicketsAdapter(tickets, response.body()));
            // An empty list still replaces the adapter, so earlier results disappear, and the
            // no-tickets toast is added on top.
            if (response.body().isEmpty())
                Toast.makeText(tickets, tickets.getResources().getString(R.string.no_tickets), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(tickets, tickets.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<TicketModel>> call, Throwable t) {
        tickets.loadingDialog.dialog.dismiss();
        tickets.showButton.setClickable(true);
        Toast.makeText(tickets, tickets.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
