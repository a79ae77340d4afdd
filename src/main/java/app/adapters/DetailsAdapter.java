/*
 * Lists KeyValue pairs in a RecyclerView, each row showing a key and its value. The holder looks
 * up both text views once when it is created, and binding copies the item's key and value fields
 * into them.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.KeyValue;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * Key/value details Recycle view adapter
 */
public class DetailsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<KeyValue> items;

    /**
     * The caller's list is stored as is, so the row count and bound text follow later changes to
     * that list.
     */
    public DetailsAdapter(Context context, ArrayList<KeyValue> str) {
        this.items = str;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ExpensesAdapter inflates this same layout and reads the same itemKey and itemValue ids.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_details_expenses, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
        detailViewHolder.valueView.setText(items.get(position).value);
        detailViewHolder.keyView.setText(items.get(position).key);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView keyView, valueView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            keyView = (TextView) itemView.findViewById(R.id.itemKey);
            valueView = (TextView) itemView.findViewById(R.id.itemValue);
        }
    }
}
