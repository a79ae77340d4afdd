/*
 * Shows each Agent's name in a list_item_elect card, with the same layout and view ids
 * PackagesAdapter uses. Each bind attaches a ProviderItemClickListener that looks the provider up
 * by position in providers. The host context is cast to Listener once in the constructor and
 * receives onSubscriptionSelected with the tapped Agent's id.
 */
package app.core.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.agent.data.Agent;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * RecycleView adapter for the service providers of the subscription flow. A tapped provider's id
 * is reported to the host activity, which must implement Listener.
 */
public class ProvidersAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Agent> providers;
    public Listener listener;

    public ProvidersAdapter(Context context, ArrayList<Agent> providers) {
        this.context = context;
        this.providers = providers;
        // Throws ClassCastException here if the given context is not a Listener.
        listener = (Listener) context;
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, because the constructor keeps the caller's list rather than a
        // copy.
        return providers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProviderViewHolder viewHolder = (ProviderViewHolder) holder;
        viewHolder.nameView.setText(providers.get(position).getName());
        // The listener keeps the bound position and reads providers at click time, so the list
        // must still hold that index when the card is tapped.
        viewHolder.cardView.setOnClickListener(new ProviderItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_elect, parent, false);
        return new ProviderViewHolder(view);
    }

    /**
     * Listener for provider selection
     */
    public interface Listener {
        void onSubscriptionSelected(String id);
    }

    public class ProviderViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CardView cardView;

        public ProviderViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.servieProviderName);
            cardView = (CardView) itemView.findViewById(R.id.cardDon);
        }
    }
}
