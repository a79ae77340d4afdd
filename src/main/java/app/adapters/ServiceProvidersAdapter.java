package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.services.GeneralService;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * RecycleView adapter for service providers
 */
public class ServiceProvidersAdapter extends RecyclerView.Adapter {
    /**
     * Providers list
     */
    public ArrayList<GeneralService> providers;
    /**
     * Holding activity context
     */
    public Context context;
    /**
     * Activity to notify when provider selected
     */
    public ServiceProviderListener listener;

    /**
     * Simple constructor stores list and context
     *
     * @param context   Host activity context
     * @param providers List of providers
     */
    public ServiceProvidersAdapter(Context context, ArrayList<GeneralService> providers) {
        // The list is kept by reference, so later changes show only after the caller notifies the
        // adapter.
        this.providers = providers;
        this.context = context;
        // The host context must implement ServiceProviderListener. Any other context fails here
        // with ClassCastException when the adapter is built, not on the first click.
        listener = (ServiceProviderListener) context;
    }

    /**
     * @return Items count in list
     */
    @Override
    public int getItemCount() {
        return providers.size();
    }

    /**
     * Fill item fields values
     *
     * @param holder   ViewHolder to update its values
     * @param position index of item
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns a ServiceProviderViewHolder.
        ServiceProviderViewHolder viewHolder = (ServiceProviderViewHolder) holder;
        viewHolder.nameView.setText(providers.get(position).getServiceName());
        // A fresh click listener is attached on every bind, so it carries the position of the item
        // the card shows now.
        viewHolder.cardView.setOnClickListener(new ServiceProviderClickListener(this, position));
    }

    /**
     * Inflate item layout
     *
     * @param parent   parent view container
     * @param viewType type of view
     * @return ViewHolder of inflated layout
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the item layout params from the
        // XML and leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_elect, parent, false);
        return new ServiceProviderViewHolder(view);
    }

    /**
     * Listener for provider selection event
     */
    public interface ServiceProviderListener {
        /**
         * Provider selected event
         *
         * @param id   providers id
         * @param name providers name
         */
        void onSelect(String id, String name);
    }

    /**
     * Provider item view holder
     */
    public class ServiceProviderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Provider name text view
         */
        public TextView nameView;
        /**
         * card view base for provider item
         */
        public CardView cardView;

        /**
         * Simple constructor to initialize layout views
         *
         * @param itemView item layout root view group
         */
        public ServiceProviderViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.servieProviderName);
            cardView = (CardView) itemView.findViewById(R.id.cardDon);
        }
    }
}
