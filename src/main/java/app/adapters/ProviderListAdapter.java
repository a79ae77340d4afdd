package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.university.UniversityListItem;

import com.drarevel.lornevan.R;

import java.util.List;

/**
 * Provider list Recycle view adapter
 */
public class ProviderListAdapter extends RecyclerView.Adapter {
    /**
     * Parent activity context
     */
    public final Context context;
    /**
     * Parent activity implement this to get the data on selection
     */
    public final ProviderSelectListener listener;
    /**
     * List holding provider options
     */
    public final List<UniversityListItem> providers;

    /**
     * Initialize list
     *
     * @param context  Parent Activity context
     * @param expenses List of provider items
     */
    public ProviderListAdapter(Context context, List<UniversityListItem> expenses) {
        this.providers = expenses;
        this.context = context;
        // The host context must implement ProviderSelectListener. Any other context throws
        // ClassCastException here, at construction time.
        listener = (ProviderSelectListener) context;
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProviderViewHolder expenseViewHolder = (ProviderViewHolder) holder;
        // The card shows the item's key. ProviderClickListener sends the value as name and the key
        // as id.
        expenseViewHolder.nameView.setText(providers.get(position).getKey());
        // A new listener is made on each bind, so the position it holds is the one this card was
        // last bound to.
        expenseViewHolder.cardView.setOnClickListener(new ProviderClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_elect, parent, false);
        return new ProviderViewHolder(view);
    }

    /**
     * Listener to get id and display data on selection
     */
    public interface ProviderSelectListener {
        /**
         * Calls on provider selection
         *
         * @param name Provider name
         * @param id   Provider id
         */
        public void onSelect(String name, String id);
    }

    /**
     * This shares the list_item_elect layout and its servieProviderName and cardDon ids with
     * ServiceProvidersAdapter.
     */
    public class ProviderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Provider name text view
         */
        public TextView nameView;
        /**
         * origin card view
         */
        public CardView cardView;

        public ProviderViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.servieProviderName);
            cardView = (CardView) itemView.findViewById(R.id.cardDon);
        }
    }
}
