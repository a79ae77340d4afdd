/*
 * Lists offers: when ConnectivityHelper reports a connection, onCreate requests them with
 * getOffers and hands the asynchronous reply to OffersCallback; otherwise it shows a long toast.
 * As the adapter's item-click listener, onItemClick opens OfferDetails with the tapped offer's
 * image URL, title and details as extras.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Offers;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ActivityUtils;
import app.main.core.adapters.OffersAdapter;
import app.helper.ConnectivityHelper;
import app.helpers.UserPreferences;
import app.model.offers.OfferItem;
import app.network.ApiClient;
import app.main.core.ui.payment.offers.OffersBackClickListener;
import app.main.core.ui.payment.offers.OffersCallback;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class Offers extends BaseActivity implements OffersAdapter.OnItemClickListener {
    public RecyclerView offersRecycler;
    public TextView titleText;
    public String userId, userToken;
    public UserPreferences userInfo;
    public LinearLayout backLayout, emptyLayout, progressLayout;
    public ArrayList<OfferItem> offers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);

        titleText = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        progressLayout = (LinearLayout) findViewById(R.id.linProgress);
        offersRecycler = (RecyclerView) findViewById(R.id.OffersRecycle);
        emptyLayout = (LinearLayout) findViewById(R.id.linNoOffer);
        titleText.setText(getResources().getString(R.string.offer));

        userInfo = new UserPreferences(this);
        userId = userInfo.getUserId();
        userToken = userInfo.getUserToken();
        // init must run before the monitor is read on the next line.
        ConnectivityHelper.init(getApplicationContext());
        // enqueue returns at once, and the reply arrives later in OffersCallback, which receives
        // this activity.
        if (ConnectivityHelper.monitor.isConnected())
            ApiClient.getInstance()
                    .createService()
                    .getOffers(userToken, userId)
                    .enqueue(new OffersCallback(this));
            else
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();

        backLayout.setOnClickListener(new OffersBackClickListener(this));
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, OfferDetails.class);
        // The image URL is the lornevan.server system property, or the built-in default when that
        // property is unset, followed by /DepositsPhoto/ and then the offer's image path.
        intent.putExtra("ImageUrl", ActivityUtils.newBuilderWith(System.getProperty("lornevan.server", "https://billing-service.example/") + "/DepositsPhoto/").append(offers.get(position).getImgUrl()).toString());
        intent.putExtra("Title", offers.get(position).getTitle());
        intent.putExtra("Details", offers.get(position).getDetails());
        startActivity(intent);
    }
}
