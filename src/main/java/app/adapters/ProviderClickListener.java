package app.adapters;

import android.view.View;

public class ProviderClickListener implements View.OnClickListener {
    /**
     * adapter to get the data
     */
    public final ProviderListAdapter adapter;
    /**
     * value of clicked item position
     */
    public final int position;

    /**
     * Constructor ti get the values
     *
     * @param adapter  adapter to get the data
     * @param position value of clicked item position
     */
    public ProviderClickListener(ProviderListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Triggered just when a item clicked to send data to parent
     *
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        // onSelect gets the item's value as name and its key as id. The "" + turns the value into
        // a String, so a null value arrives as "null".
        adapter.listener.onSelect("" + adapter.providers.get(position).getValue(), adapter.providers.get(position).getKey());
    }
}
