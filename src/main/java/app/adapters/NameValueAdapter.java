/*
 * Shows a list of NameValue pairs as two-column rows, with the name in itemKey and the value in
 * itemValue of the expenses item layout. The holder looks both views up once when it is created,
 * and each bind only sets their text from the pair at that position; rows carry no click handling.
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
 * Bill details Recycle view adapter: one row per NameValue of an enquiry's dynamic list. It uses
 * the expenses item layout, like DetailsAdapter.
 */
public class NameValueAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Kept by reference, not copied, so later changes to the caller's list need a notify call on
     * this adapter to appear.
     */
    public ArrayList<NameValue> items;

    public NameValueAdapter(Context context, ArrayList<NameValue> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_details_expenses, parent, false);
        return new NameValueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NameValueViewHolder viewHolder = (NameValueViewHolder) holder;
        viewHolder.keyView.setText(items.get(position).getName());
        viewHolder.valueView.setText(items.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class NameValueViewHolder extends RecyclerView.ViewHolder {
        public TextView keyView, valueView;

        public NameValueViewHolder(View itemView) {
            super(itemView);
            keyView = (TextView) itemView.findViewById(R.id.itemKey);
            valueView = (TextView) itemView.findViewById(R.id.itemValue);
        }
    }
}
