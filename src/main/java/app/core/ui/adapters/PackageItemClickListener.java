package app.core.ui.adapters;

import android.view.View;

/**
 * Click on a package row: tells the adapter's listener the provider, package and price chosen.
 */
public class PackageItemClickListener implements View.OnClickListener {

    public final PackagesAdapter adapter;
    public final int position;

    public PackageItemClickListener(PackagesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPaymentDetailsSelected(adapter.providerId,
                adapter.packages.get(position).getId(), adapter.packages.get(position).getPrice());
    }
}
