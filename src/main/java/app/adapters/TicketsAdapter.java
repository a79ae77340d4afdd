/*
 * Lists TicketModel entries in a RecyclerView, one list_item_ticket row per ticket showing its
 * title, description and date. TicketViewHolder finds the three text views once. onBindViewHolder
 * reads the ticket at the position a single time and fills them, putting localized labels before
 * the description and the date.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ticket.TicketModel;
import app.util.ActivityUtils;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class TicketsAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<TicketModel> tickets;

    public TicketsAdapter(Context context, ArrayList<TicketModel> tickets) {
        this.context = context;
        this.tickets = tickets;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ActivityUtils.inflateView(parent , R.layout.list_item_ticket , parent , false);
        return new TicketViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TicketViewHolder ticketViewHolder=(TicketViewHolder)holder;
        TicketModel ticketModel=tickets.get(position);
        ticketViewHolder.titleView.setText(ticketModel.getTitle());
        // Each label is read from the string resources at bind time and joined to its value with "
        // : ", which is why the SetTextI18n lint warning is suppressed here. A null description or
        // date shows as the word null.
        ticketViewHolder.descriptionView.setText( context.getResources().getString(R.string.description) + " : " + ticketModel.getDes());
        ticketViewHolder.dateView.setText( context.getResources().getString(R.string.date) + " : "+ ticketModel.getDate());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed in, so an empty list shows no rows.
        return tickets.size();
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView , descriptionView  , dateView;

        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=(TextView)itemView.findViewById(R.id.title_ticket);
            descriptionView=(TextView)itemView.findViewById((R.id.desc_ticket));
            dateView=(TextView)itemView.findViewById((R.id.date_ticket));
        }
    }
}
