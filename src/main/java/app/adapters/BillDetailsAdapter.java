/*
 * Displays a list of NameValue pairs in a RecyclerView, one row per pair. onCreateViewHolder
 * inflates the row layout and wraps it in a BillDetailViewHolder, which looks up the key and value
 * TextViews once. onBindViewHolder then writes the name and value of the pair at that position
 * into them, and getItemCount reports the list size.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.billing.NameValue;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * Bill details Recycle view adapter: one row per name/value pair of an enquiry's dynamic list.
 */
public class BillDetailsAdapter extends RecyclerView.Adapter {
    /**
     * This works like DetailsAdapter, but for app.model.billing.NameValue, read through its
     * getters.
     */
    public Context context;
    public ArrayList<NameValue> items;

    /**
     * Keeps the caller's list itself, not a copy, so each row shows what that list holds when the
     * row is bound.
     */
    public BillDetailsAdapter(Context context, ArrayList<NameValue> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_details_expenses, parent, false);
        return new BillDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds BillDetailViewHolder.
        BillDetailViewHolder billDetailViewHolder = (BillDetailViewHolder) holder;
        billDetailViewHolder.valueView.setText(items.get(position).getValue());
        billDetailViewHolder.keyView.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; items must not be null here.
        return items.size();
    }

    public class BillDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView keyView, valueView;

        public BillDetailViewHolder(View itemView) {
            super(itemView);
            keyView = (TextView) itemView.findViewById(R.id.itemKey);
            valueView = (TextView) itemView.findViewById(R.id.itemValue);
        }
    }
}
