/*
 * Lists one policy's BillInfo invoices as cards with a single text line each, and routes a tapped
 * card back to the host through InvoiceSelectListener. onCreateViewHolder inflates the shared card
 * layout, and onBindViewHolder fills the text and attaches an InvoiceClickListener holding this
 * adapter and the bound position. That listener later reads invoices and listener from this
 * adapter to report the chosen BillInfo. The list is kept by reference, so the row count follows
 * whatever the caller's list holds at each call.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.billing.BillInfo;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * RecycleView adapter for the invoices of one insurance policy. A tapped invoice is reported to
 * the host activity, which must implement InvoiceSelectListener.
 */
public class InvoicesAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<BillInfo> invoices;
    public InvoiceSelectListener listener;

    public InvoicesAdapter(Context context, ArrayList<BillInfo> invoices) {
        this.context = context;
        this.invoices = invoices;
        // The cast throws ClassCastException when the given context does not implement
        // InvoiceSelectListener, so only such an activity can build this adapter.
        listener = (InvoiceSelectListener) context;
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceViewHolder viewHolder = (InvoiceViewHolder) holder;
        // Each row shows the invoice's due date and value.
        viewHolder.nameView.setText(invoices.get(position).getDueAmount() + " : " + invoices.get(position).getVsa());
        // Each bind replaces the card's listener, so a recycled card always reports the position
        // it currently shows.
        viewHolder.cardView.setOnClickListener(new InvoiceClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_elect, parent, false);
        return new InvoiceViewHolder(view);
    }

    /**
     * Listener for invoice selection
     */
    public interface InvoiceSelectListener {
        void onInvoiceSelected(BillInfo item);
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CardView cardView;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.servieProviderName);
            cardView = (CardView) itemView.findViewById(R.id.cardDon);
        }
    }
}
