/*
 * Retrofit callback for the product list request made by the product request screen. Both outcomes
 * first hide the screen's progress layout. A failed call maps the throwable type to one of three
 * toasts, while a response is branched on the body's response and message strings. On success the
 * products are stored on the activity and bound to its list through a vertical adapter. An
 * agent-not-found error logs out and restarts at Login, and any other outcome shows a toast.
 */
package app.products.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.ProductsAdapter;
import app.model.products.ProductsResponse;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsResponseCallback implements Callback<ProductsResponse> {
    public final RequestProducts activity;

    public ProductsResponseCallback(RequestProducts activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ProductsResponse> call, Throwable t) {
        activity.progressLayout.setVisibility(View.GONE);
        // Timeouts get the connection message, ServerError the server message, and every other
        // throwable a generic retry message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ProductsResponse> call, Response<ProductsResponse> response) {
        activity.progressLayout.setVisibility(View.GONE);
        // A non-2xx status or an empty body skips the branches below and falls through to the
        // generic retry toast.
        if (response.isSuccessful() && response.body() != null) {
            String responseString = response.body().getResponse();
            String message = response.body().getMessage();
            if (responseString.equals("Success")) {
                // The list is stored on the activity so it stays reachable after this callback
                // returns, and the adapter is built from that same list.
                activity.products = response.body().getProducts();
                ProductsAdapter productsAdapter = new ProductsAdapter(activity, activity.products);
                activity.productList.setLayoutManager(
                        new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                activity.productList.setAdapter(productsAdapter);
            } else if (responseString.equals("Error") && message.equals("Agent Not Found")) {
                // Agent not found: clear the session and return to login
                activity.session.logout();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                // Any other response, including an error with a different message, shows the
                // server's message as is.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
        }
    }
}
