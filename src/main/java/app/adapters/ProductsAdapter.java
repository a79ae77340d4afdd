/*
 * Lists agent products as cards showing name and price, and reports a tapped card's product code
 * to the host through OnProductRequestListener. Binding attaches a ProductClickListener with this
 * adapter and the position; on click it looks up products at that position and passes getCode to
 * listener. It shares the list_item_elect card layout and its servieProviderName and cardDon ids
 * with InvoicesAdapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.products.Product;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * RecycleView adapter for the products an agent can request. A tapped product's code is reported
 * to the host activity, which must implement OnProductRequestListener.
 */
public class ProductsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Product> products;
    public OnProductRequestListener listener;

    public ProductsAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
        // Casting the context makes OnProductRequestListener a requirement of the host; any other
        // context throws ClassCastException here.
        listener = (OnProductRequestListener) context;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // A product named Card priced 50 shows as "Card : 50"; the price is concatenated in its
        // plain string form.
        viewHolder.nameView.setText(products.get(position).getName() + " : " + products.get(position).getPrice());
        viewHolder.cardView.setOnClickListener(new ProductClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_elect, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Listener for product requests
     */
    public interface OnProductRequestListener {
        void onProductRequested(String productNumber);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CardView cardView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.servieProviderName);
            cardView = (CardView) itemView.findViewById(R.id.cardDon);
        }
    }
}
