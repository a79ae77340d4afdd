/*
 * Lists the products the account can order and sends an order request when the user picks one.
 * onCreate loads the session values and, if a connection is available, asks the API for the
 * product list; a callback that receives this activity handles the response. The adapter reports
 * the chosen product through onProductRequested, which orders it with the same token and account
 * id. Both network calls are skipped with a long toast when there is no connection.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Products;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductsAdapter;
import app.model.products.Product;
import app.network.ApiClient;
import app.products.ui.NavigateHomeListener;
import app.products.ui.ProductsResponseCallback;
import app.products.ui.SendRequestCallback;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class RequestProducts extends BaseActivity implements ProductsAdapter.OnProductRequestListener
{
    public RecyclerView productList;
    public TextView titleView ;
    public LinearLayout backLayout, progressLayout ;
    public UserPreferences session ;
    public ArrayList<Product> products;
    public String authToken ;
    public String accountId ;
    public LoadingDialog loader ;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_products);
        productList   = (RecyclerView)    findViewById(R.id.recycleProduct);
        titleView         = (TextView)   findViewById(R.id.titleToolbar);
        backLayout        = (LinearLayout) findViewById(R.id.back);
        progressLayout    = (LinearLayout) findViewById(R.id.linProgressProduct);

        titleView.setText(getResources().getString(R.string.reqProduct));
        session = new UserPreferences(RequestProducts.this);
        accountId = session.getAccountId();
        authToken = session.getAuthToken();

        // init runs before the static instance is read, both here and again in onProductRequested.
        ConnectivityHelper.init(getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            ApiClient.getInstance().createService().productList(authToken, accountId).enqueue(new ProductsResponseCallback(this));
        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }

        backLayout.setOnClickListener(new NavigateHomeListener(this));
    }

    /**
     * Called by the adapter with the chosen product's number. A new loader is created and shown
     * for each request before the call is queued, and SendRequestCallback receives this activity,
     * so it can reach that loader through the public field.
     */
    @Override
    public void onProductRequested (String productNumber) {

        ConnectivityHelper.init(getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            loader = new LoadingDialog(RequestProducts.this);
            loader.show(false);
            ApiClient.getInstance().createService().orderNewSim(authToken, accountId, productNumber).enqueue(new SendRequestCallback(this));
        }
        else
        {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
