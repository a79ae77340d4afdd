/*
 * Displays one offer passed in by the launching intent: the ImageUrl, Title and Details extras
 * fill the image and two text views, and the back layout's listener receives this activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Offers;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.core.ui.payment.offers.OfferDetailsBackClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;
import com.squareup.picasso.Picasso;

public class OfferDetails extends BaseActivity {

    public ImageView offerImage;
    public TextView titleText, detailsText, toolbarTitle;
    public String imageUrl, title, details;
    public LinearLayout backLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offer_details);

        offerImage = (ImageView) findViewById(R.id.Offer_Image);
        titleText = (TextView) findViewById(R.id.Title_Offer);
        detailsText = (TextView) findViewById(R.id.DetailsOffer);
        toolbarTitle = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);

        Intent intent = getIntent();
        // A missing extra comes back as null, and the matching text view then shows empty text.
        imageUrl = intent.getStringExtra("ImageUrl");
        title = intent.getStringExtra("Title");
        details = intent.getStringExtra("Details");

        toolbarTitle.setText(getResources().getString(R.string.detailsOff));

        // Picasso loads the image into offerImage asynchronously, and passing null as the callback
        // means no success or failure handling runs here.
        Picasso.with(this).load(imageUrl).into(offerImage, null);
        titleText.setText(title);
        detailsText.setText(details);
        backLayout.setOnClickListener(new OfferDetailsBackClickListener(this));
    }

}
