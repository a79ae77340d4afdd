/*
 * Retrofit callback for the request that OpenNewTicketSendListener sends. Before looking at the
 * outcome, it undoes that listener's setup: it dismisses the loading dialog and makes the send
 * button clickable again.
 */
package app.reports.listeners;

import android.widget.Toast;

import app.model.ticket.AddTicketModel;

import com.drarevel.lornevan.Activities.SystemServices.Support.OpenNewTicket;
import com.drarevel.lornevan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Says whether the ticket was added; an added ticket clears the form.
 */
public class OpenNewTicketCallback implements Callback<AddTicketModel> {

    public final OpenNewTicket ticket;

    public OpenNewTicketCallback(OpenNewTicket activity) {
        this.ticket = activity;
    }

    @Override
    public void onResponse(Call<AddTicketModel> call, Response<AddTicketModel> response) {
        ticket.loadingDialog.dialog.dismiss();
        ticket.sendButton.setClickable(true);
        // Success needs a 2xx code, a body and the status exactly "done". Every other case keeps
        // the typed title and description, so the user can send again without retyping.
        if (response.isSuccessful() && response.body() != null && "done".equals(response.body().getStatus())) {
            ticket.ticketTitleInput.setText("");
            ticket.descriptionInput.setText("");
            Toast.makeText(ticket, ticket.getResources().getString(R.string.ticket_added), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ticket, ticket.getResources().getString(R.string.ticket_not_added), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<AddTicketModel> call, Throwable t) {
        // Dismissed through the same field the send listener assigned, so it closes the dialog
        // shown for this request.
        ticket.loadingDialog.dialog.dismiss();
        ticket.sendButton.setClickable(true);
        Toast.makeText(ticket, ticket.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
