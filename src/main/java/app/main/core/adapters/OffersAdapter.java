/*
 * Binds each OfferItem's title into a row inflated from list_item_home and attaches an
 * OfferClickListener that carries the row's position. The constructor casts the Context to
 * OnItemClickListener, so a context that does not implement it throws ClassCastException when the
 * adapter is built. The adapter keeps the caller's list reference, so the count and bindings read
 * whatever that list holds at the time.
 */
package app.main.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.offers.OfferItem;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * RecycleView adapter for the offers list. A tapped row is reported by position to the host
 * activity, which must implement OnItemClickListener.
 */
public class OffersAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<OfferItem> offers;
    public OnItemClickListener listener;

    public OffersAdapter(Context context, ArrayList<OfferItem> offers) {
        this.context = context;
        this.offers = offers;
        listener = (OnItemClickListener) context;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only OfferViewHolder instances.
        OfferViewHolder viewHolder = (OfferViewHolder) holder;
        viewHolder.titleView.setText(offers.get(position).getTitle());
        // A fresh listener is set on every bind, so a recycled row reports the position it shows
        // now, not the one it first showed.
        viewHolder.itemView.setOnClickListener(new OfferClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_home, parent, false);
        return new OfferViewHolder(view);
    }

    /**
     * Listener for offer selection
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public OfferViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind only sets text.
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
