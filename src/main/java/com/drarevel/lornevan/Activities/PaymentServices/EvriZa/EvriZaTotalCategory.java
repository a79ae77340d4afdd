/*
 * Shows the total-charge menu with three service cards and hides any card whose privilege entry is
 * flagged "false". Entries come from the same "pref_privilage" preferences and "arr_priviliage"
 * set that EvriZaCategory reads, and are split the same way into digits and other characters. Each
 * card then gets its own click listener from OpenService26Click, OpenService40Click and
 * OpenService41Click, and the back layout uses OpenCategoryClick.
 */
package com.drarevel.lornevan.Activities.PaymentServices.EvriZa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.evriza.actions.OpenCategoryClick;
import app.evriza.actions.OpenService26Click;
import app.evriza.actions.OpenService40Click;
import app.evriza.actions.OpenService41Click;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EvriZaTotalCategory extends BaseActivity {
    public CardView etisalatCard;
    public TextView titleView;
    public LinearLayout backLayout;
    public CardView vodCard;
    public CardView orangeCard;

    public EvriZaTotalCategory() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_total_category);
        etisalatCard = (CardView) findViewById(R.id.card_charge_etislat);
        vodCard =(CardView)findViewById(R.id.card_charge_vod);
        orangeCard = (CardView)findViewById(R.id.card_charge_orange);
         titleView = findViewById(R.id.titleToolbar);
         backLayout = findViewById(R.id.back);
         titleView.setText(getResources().getString(R.string.evriZaTotal));
        // Hide services whose stored privilege flag is "false"
        SharedPreferences prefs = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // A missing set returns null, so the list stays empty and all three cards remain visible.
        Set<String> set = prefs.getStringSet("arr_priviliage", null);
        List<String> privilages = new ArrayList<String>();
        if(set!=null)
            privilages = new ArrayList<String>(set);
        // Entries combine id digits with a flag word, so "40false" gives id "40" and hides
        // orangeCard. The ids 26, 40 and 41 are the same ServiceID values EvriZaTotal switches
        // on. Any flag other than "false" keeps the card shown.
        for(int i=0;i<privilages.size();i++){
            String privilege = privilages.get(i);
            String res = "";
            // Position does not matter: "false26" yields id "26" and flag "false" just like
            // "26false".
            for(int j=0;j<privilege.length();j++){
                if(!Character.isDigit(privilege.charAt(j))){
                    res = res+privilege.charAt(j);
                }
            }
            String newXX = privilages.get(i);
            newXX = newXX.replaceAll("[^0-9]", "");

            // The flag comparison is case-sensitive, so "False" keeps a card. With duplicate ids,
            // any single "false" entry hides the card, since no branch shows it again.
            if(newXX.equals("26") && res.equals("false")){
                vodCard.setVisibility(View.GONE);
            }else if(newXX.equals("40") && res.equals("false")){
                orangeCard.setVisibility(View.GONE);
            }else if (newXX.equals("41") && res.equals("false")){
                etisalatCard.setVisibility(View.GONE);
            }
        }
        // Listeners are set even on hidden cards; a GONE view never receives the click.
        backLayout.setOnClickListener(new OpenCategoryClick(this));

        vodCard.setOnClickListener(new OpenService26Click(this));
        orangeCard.setOnClickListener(new OpenService40Click(this));
        etisalatCard.setOnClickListener(new OpenService41Click(this));


    }
}
