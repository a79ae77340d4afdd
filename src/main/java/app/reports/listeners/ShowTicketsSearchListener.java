package app.reports.listeners;

import android.view.View;

import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.SystemServices.Support.ShowTickets;

/**
 * Show button handler: reads both date pickers and asks for the agent's tickets between them.
 */
public class ShowTicketsSearchListener implements View.OnClickListener {

    public final ShowTickets tickets;

    public ShowTicketsSearchListener(ShowTickets activity) {
        this.tickets = activity;
    }

    @Override
    public void onClick(View v) {
        // Month-day-year with the zero-based picker month plus one, as the report screens send.
        tickets.dateFrom = (tickets.fromDatePicker.getMonth() + 1) + "-" + tickets.fromDatePicker.getDayOfMonth() + "-" + tickets.fromDatePicker.getYear();
        tickets.dateTo = (tickets.toDatePicker.getMonth() + 1) + "-" + tickets.toDatePicker.getDayOfMonth() + "-" + tickets.toDatePicker.getYear();
        tickets.showButton.setClickable(false);
        tickets.loadingDialog = new LoadingDialog(tickets);
        tickets.loadingDialog.show(false);
        ApiClient.getInstance().createService()
                .getAddedTickets(tickets.dateFrom, tickets.dateTo, tickets.userId, tickets.token)
                .enqueue(new ShowTicketsCallback(tickets));
    }
}
