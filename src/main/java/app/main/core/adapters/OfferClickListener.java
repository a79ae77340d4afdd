package app.main.core.adapters;

import android.view.View;

/**
 * Click on an offer row: tells the adapter's listener which position was chosen.
 */
public class OfferClickListener implements View.OnClickListener {

    public final OffersAdapter adapter;
    public final int position;

    public OfferClickListener(OffersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
