package app.adapters;

import android.view.View;

/**
 * Click on a product row: asks the adapter's listener to request that product by its code.
 */
public class ProductClickListener implements View.OnClickListener {

    public final ProductsAdapter adapter;
    public final int position;

    public ProductClickListener(ProductsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onProductRequested(adapter.products.get(position).getCode());
    }
}
