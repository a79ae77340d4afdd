package app.adapters;

import android.view.View;

/**
 * Click on an invoice row: tells the adapter's listener which invoice was chosen.
 */
public class InvoiceClickListener implements View.OnClickListener {

    public final InvoicesAdapter adapter;
    public final int position;

    public InvoiceClickListener(InvoicesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onInvoiceSelected(adapter.invoices.get(position));
    }
}
