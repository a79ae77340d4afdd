/*
 * Shows a screen of four charge cards, hides each card whose entry in the stored "arr_priviliage"
 * string set carries the flag "false", and then gives every card and the back bar its own
 * listener, each built with this activity. With no stored set the list stays empty, so all four
 * cards keep the visibility the layout gives them.
 */
package com.drarevel.lornevan.Activities.PaymentServices.ChargeCards;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.payment.cards.listeners.ChargeCardsHomeListener;
import app.payment.cards.listeners.ChargeCardsTypeFourListener;
import app.payment.cards.listeners.ChargeCardsTypeOneListener;
import app.payment.cards.listeners.ChargeCardsTypeThreeListener;
import app.payment.cards.listeners.ChargeCardsTypeTwoListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class ChargeCardsCategory extends BaseActivity {

    public LinearLayout back;
    public CardView vodCard, orangeCard, etislatCard, weCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_charge_card);

        vodCard = findViewById(R.id.card_card_vod);
        orangeCard = findViewById(R.id.card_card_orange);
        weCard = findViewById(R.id.card_card_we);
        etislatCard = findViewById(R.id.card_card_etislat);
        back = findViewById(R.id.back);
        TextView textView = findViewById(R.id.titleToolbar);
        textView.setText(getResources().getString(R.string.Shipping_Cards));

        SharedPreferences privilage = getSharedPreferences("pref_privilage", MODE_PRIVATE);
        // getStringSet returns null when the key was never written; the check below then leaves
        // the list empty instead of copying the set.
        Set<String> privilageSet = privilage.getStringSet("arr_priviliage", null);
        ArrayList<String> mArrayList = new ArrayList<>();
        if (privilageSet != null)
            mArrayList = new ArrayList<>(privilageSet);


        // Each entry combines a service id (its digits) with a flag (its other characters)
        for (int i = 0; i < mArrayList.size(); i++) {
            // Collects every non-digit character wherever it sits, so "10false" yields the flag
            // "false" and "42true" yields "true".
            StringBuilder value = new StringBuilder();
            String y = mArrayList.get(i);
            for (int h = 0; h < y.length(); h++) {
                if (!Character.isDigit(y.charAt(h)))
                    value.append(y.charAt(h));
            }
            String str = mArrayList.get(i);
            // Joins all digits in order, even when letters split them, so "10false" and "1f0alse"
            // both give the id "10" with the flag "false".
            String serviceId = str.replaceAll("[^0-9]", "");
            // Only an exact, case-sensitive "false" hides a card; "False", "true" or an id not
            // matched here, such as "11", leaves every card as the layout set it, and nothing in
            // this loop makes a hidden card visible again.
            if (serviceId.equals("10") && value.toString().equals("false")) {
                vodCard.setVisibility(View.GONE);
            } else if (serviceId.equals("42") && value.toString().equals("false")) {
                orangeCard.setVisibility(View.GONE);
            } else if (serviceId.equals("43") && value.toString().equals("false")) {
                etislatCard.setVisibility(View.GONE);
            } else if (serviceId.equals("44") && value.toString().equals("false")) {
                weCard.setVisibility(View.GONE);
            }

        }


        // Listeners are attached to hidden cards too; a view set to GONE is not shown and takes no
        // clicks, so its listener is not reached from the screen.
        back.setOnClickListener(new ChargeCardsHomeListener(this));
        vodCard.setOnClickListener(new ChargeCardsTypeOneListener(this));
        orangeCard.setOnClickListener(new ChargeCardsTypeTwoListener(this));
        etislatCard.setOnClickListener(new ChargeCardsTypeThreeListener(this));
        weCard.setOnClickListener(new ChargeCardsTypeFourListener(this));


    }


}
