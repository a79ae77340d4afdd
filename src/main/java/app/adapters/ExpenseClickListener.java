package app.adapters;

import android.view.View;

/**
 * ProviderListAdapter (university list) listener
 */
public class ExpenseClickListener implements View.OnClickListener {
    /**
     * Adapter instance
     */
    public final ProviderListAdapter adapter;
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
    public ExpenseClickListener(ProviderListAdapter adapter, int position) {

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
        adapter.listener.onSelect(adapter.providers.get(position).getKey(), "" + adapter.providers.get(position).getValue());
    }
}
