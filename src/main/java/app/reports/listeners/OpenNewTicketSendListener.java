/*
 * Validates the two inputs, then locks the send button and shows a new loading dialog stored on
 * the activity. It then enqueues the request with the user's id and token and hands the reply to
 * OpenNewTicketCallback.
 */
package app.reports.listeners;

import android.view.View;
import android.widget.Toast;

import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.SystemServices.Support.OpenNewTicket;
import com.drarevel.lornevan.R;

/**
 * Send button handler: sends the ticket's title and description once both are filled.
 */
public class OpenNewTicketSendListener implements View.OnClickListener {

    public final OpenNewTicket ticket;

    public OpenNewTicketSendListener(OpenNewTicket activity) {
        this.ticket = activity;
    }

    @Override
    public void onClick(View v) {
        // Both inputs are trimmed, so whitespace-only fields count as empty and the sent text has
        // no outer spaces.
        String title = ticket.ticketTitleInput.getText().toString().trim();
        String description = ticket.descriptionInput.getText().toString().trim();
        if (title.isEmpty() || description.isEmpty()) {
            Toast.makeText(ticket, ticket.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the request so repeated taps cannot send duplicates;
        // OpenNewTicketCallback makes it clickable again on every outcome.
        ticket.sendButton.setClickable(false);
        // Stored on the activity because the callback dismisses it through ticket.loadingDialog.
        ticket.loadingDialog = new LoadingDialog(ticket);
        ticket.loadingDialog.show(false);
        ApiClient.getInstance().createService().addTicket(ticket.userId, ticket.token, title, description)
                .enqueue(new OpenNewTicketCallback(ticket));
    }
}
