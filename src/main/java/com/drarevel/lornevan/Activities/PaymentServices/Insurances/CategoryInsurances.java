/*
 * Binds the insurance category screen: after the layout is inflated it finds the toolbar title,
 * the back row and the two insurer cards, then gives each of those three views a click listener
 * built with this activity. The activity has no click handling of its own and keeps no state
 * beyond the view references.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Insurances;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.payment.insurance.CategoryAlhyaClickListener;
import app.payment.insurance.CategoryAllianzClickListener;
import app.payment.insurance.CategoryHomeClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Insurance companies. Each card opens InquiryInsurances for its service.
 */
public class CategoryInsurances extends BaseActivity {

    public TextView titleText;
    public LinearLayout backLayout;
    public CardView allianzCard, masrAlhayaCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_insurances);

        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        allianzCard = findViewById(R.id.allianzInsurance);
        masrAlhayaCard = findViewById(R.id.masrAlhayaInsurance);
        // The title comes from the string resources, so it follows the device locale like the rest
        // of the layout.
        titleText.setText(getResources().getString(R.string.Insurances));

        backLayout.setOnClickListener(new CategoryHomeClickListener(this));
        allianzCard.setOnClickListener(new CategoryAllianzClickListener(this));
        // Each listener receives this activity rather than a plain context, so it can reach the
        // activity itself when a card is tapped.
        masrAlhayaCard.setOnClickListener(new CategoryAlhyaClickListener(this));
    }
}
