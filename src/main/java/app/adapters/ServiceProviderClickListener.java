package app.adapters;

import android.view.View;

/**
 * Click on a service provider card: tells the adapter's listener which provider was chosen.
 */
public class ServiceProviderClickListener implements View.OnClickListener {

    public final ServiceProvidersAdapter adapter;
    public final int position;

    public ServiceProviderClickListener(ServiceProvidersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Every listener takes the provider's id first and its name second.
        adapter.listener.onSelect(adapter.providers.get(position).getServiceId(), adapter.providers.get(position).getServiceName());
    }
}
