package app.core.ui.adapters;

import android.view.View;

/**
 * Click on a provider row: tells the adapter's listener which provider was chosen.
 */
public class ProviderItemClickListener implements View.OnClickListener {

    public final ProvidersAdapter adapter;
    public final int position;

    public ProviderItemClickListener(ProvidersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSubscriptionSelected(adapter.providers.get(position).getId());
    }
}
