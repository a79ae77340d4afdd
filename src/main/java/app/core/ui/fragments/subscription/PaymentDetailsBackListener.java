package app.core.ui.fragments.subscription;

import android.view.View;

/**
 * Back from the contract details to the package list.
 */
public class PaymentDetailsBackListener implements View.OnClickListener {

    public final PaymentDetailsFragment fragment;

    public PaymentDetailsBackListener(PaymentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onSubscriptionRequested();
    }
}
