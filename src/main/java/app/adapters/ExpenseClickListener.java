package app.adapters;

import android.view.View;

/**
 * UniversityListAdapter listener
 */
public class ExpenseClickListener implements View.OnClickListener {
    /**
     * Adapter instance
     */
    public final UniversityListAdapter adapter;
    /**
     * View position
     */
    public final int position;

    /**
     * Simple constructor to store data
     *
     * @param adapter  Caller
     * @param position Clicked view position
     */
    public ExpenseClickListener(UniversityListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Notify parent activity about selection
     *
     * @param v Clicked view
     */
    @Override
    public void onClick(View v) {
        // The key is passed first as name and the value second as id, the reverse of
        // ProviderClickListener's order.
        adapter.listener.onSelect(adapter.items.get(position).getKey(), adapter.items.get(position).getValue());
    }
}
