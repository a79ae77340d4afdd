/*
 * Binds each ServicePackage to a list_item_elect card that shows its name and price, and attaches
 * a PackageItemClickListener holding the bound position. That listener reads packages, providerId
 * and listener from this adapter, so all three are public shared state. The list is stored by
 * reference, so the row count and the rows follow its current contents.
 */
package app.core.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.ServicePackage;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * RecycleView adapter for the packages of one provider. A tapped package is reported, with its
 * provider and price, to the host activity, which must implement Listener.
 */
public class PackagesAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ServicePackage> packages;
    public String providerId;
    public Listener listener;

    public PackagesAdapter(Context context, ArrayList<ServicePackage> packages, String providerId) {
        this.context = context;
        this.packages = packages;
        this.providerId = providerId;
        // The cast throws ClassCastException at construction when the context does not implement
        // Listener.
        listener = (Listener) context;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder viewHolder = (PackageViewHolder) holder;
        // Row text is name, space-colon-space, price; a package named Basic priced 50 shows as
        // Basic : 50.
        viewHolder.nameView.setText(packages.get(position).getServicePackageName() + " : " + packages.get(position).getPrice());
        // Each bind creates a new listener that fixes the position; a recycled card gets a fresh
        // listener on its next bind.
        viewHolder.cardView.setOnClickListener(new PackageItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_elect, parent, false);
        return new PackageViewHolder(view);
    }

    /**
     * Listener for package selection
     */
    public interface Listener {
        void onPaymentDetailsSelected(String providerId, String packageId, String price);
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CardView cardView;

        public PackageViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.servieProviderName);
            cardView = (CardView) itemView.findViewById(R.id.cardDon);
        }
    }
}
