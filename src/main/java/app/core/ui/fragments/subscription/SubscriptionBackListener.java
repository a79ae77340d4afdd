package app.core.ui.fragments.subscription;

import android.view.View;

/**
 * Back from the package list to the provider list.
 */
public class SubscriptionBackListener implements View.OnClickListener {

    public final SubscriptionFragment fragment;

    public SubscriptionBackListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.showServiceList();
    }
}
