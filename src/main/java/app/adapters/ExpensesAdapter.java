package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.enquiry2.KeyValue;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * Expense details Recycle view adapter
 */
public class ExpensesAdapter extends RecyclerView.Adapter {
    /**
     * Parent activity context
     */
    public Context context;
    /**
     * expense data for fetch it
     */
    public ArrayList<KeyValue> items;

    /**
     * Constructor to get the values
     *
     * @param context   Parent activity context
     * @param keyValues Expense data
     */
    public ExpensesAdapter(Context context, ArrayList<KeyValue> keyValues) {
        // The list is kept by reference, so later changes show only after the caller notifies the
        // adapter.
        this.items = keyValues;
        this.context = context;
    }

    /**
     * @return Items count
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Update the TextView values
     *
     * @param holder   Holder to update
     * @param position Holder adapter position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns an ExpenseViewHolder.
        ExpensesAdapter.ExpenseViewHolder expenseViewHolder = (ExpensesAdapter.ExpenseViewHolder) holder;
        // Each row shows one pair, with the value in itemValue and the key in itemKey.
        expenseViewHolder.valueView.setText(items.get(position).getValue());
        expenseViewHolder.keyView.setText(items.get(position).getKey());
    }

    /**
     * Inflate layout
     *
     * @param parent   parent container to inflate view holder
     * @param viewType type of view
     * @return Expense view holder adapted
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This shares the list_item_details_expenses layout with DetailsAdapter, so both depend on
        // the itemKey and itemValue ids.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_details_expenses, parent, false);
        return new ExpensesAdapter.ExpenseViewHolder(view);
    }

    /**
     * Expense item container view holder
     */
    public class ExpenseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Expense key text view
         */
        public TextView keyView;
        /**
         * Expense value text view
         */
        public TextView valueView;

        /**
         * Constructor to get the initialize views
         *
         * @param itemView Inflated view
         */
        public ExpenseViewHolder(View itemView) {
            super(itemView);
            keyView = (TextView) itemView.findViewById(R.id.itemKey);
            valueView = (TextView) itemView.findViewById(R.id.itemValue);
        }
    }
}
