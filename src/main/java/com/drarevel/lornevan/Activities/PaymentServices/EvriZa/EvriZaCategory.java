/*
 * Shows the category menu of service cards and hides a card when its stored privilege entry says
 * "false". Entries come from the "arr_priviliage" string set in the "pref_privilage" preferences.
 * Each entry is split into its digit characters, read as a service id, and its other characters,
 * read as the flag. Only ids "38" and "881" are checked, and they hide weCard and vodFlexCard.
 * Every card then gets its own click listener, and the back layout gets OpenHomeClick.
 */
package com.drarevel.lornevan.Activities.PaymentServices.EvriZa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.evriza.actions.EtisalatServiceClickListener;
import app.evriza.actions.FlexLinesClickListener;
import app.evriza.actions.OpenHomeClick;
import app.evriza.actions.OpenOrangeClick;
import app.evriza.actions.OpenVodafoneClick;
import app.evriza.actions.WeServiceClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EvriZaCategory extends BaseActivity {
    public LinearLayout backLayout;

    public CardView vodServicesCard;
    public CardView vodFlexCard;
    public CardView orangeCard;
    public CardView etisalatCard;
    public CardView weCard;
    public TextView titleView;

    public EvriZaCategory() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_air_charge);
        vodServicesCard = (CardView)findViewById(R.id.vodServices);
        vodFlexCard = (CardView) findViewById(R.id.vodFlexLines);
        orangeCard =(CardView)findViewById(R.id.orangeServices);
        etisalatCard =(CardView)findViewById(R.id.etisalatServices);
        weCard =(CardView)findViewById(R.id.weServices);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        titleView.setText(getResources().getString(R.string.Air_charging));
        // Hide services whose stored privilege flag is "false"
        SharedPreferences prefs = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // A missing set gives null, which leaves the list empty so every card stays visible.
        Set<String> set = prefs.getStringSet("arr_priviliage", null);
        List<String> privilages = new ArrayList<String>();
        if(set!=null)
            privilages = new ArrayList<String>(set);
        for(int i=0;i<privilages.size();i++){
            String privilege = privilages.get(i);
            String res = "";
            // Digits and non-digits are separated wherever they occur, so "false881" and
            // "881false" both give id "881" and flag "false".
            for(int j=0;j<privilege.length();j++){
                if(!Character.isDigit(privilege.charAt(j))){
                    res = res+privilege.charAt(j);
                }
            }
            String newXX = privilages.get(i);
            newXX = newXX.replaceAll("[^0-9]", "");

            // equals is case-sensitive, so a flag of "FALSE" keeps the card. If an id appears more
            // than once, one "false" entry is enough to hide it, since nothing makes a card
            // visible again.
            if(newXX.equals("38") && res.equals("false")){
                weCard.setVisibility(View.GONE);
            }else if(newXX.equals("881") && res.equals("false")){
                vodFlexCard.setVisibility(View.GONE);
            }
        }
        // Hidden cards still get listeners, but a view set to GONE receives no clicks.
        backLayout.setOnClickListener(new OpenHomeClick(this));
        vodServicesCard.setOnClickListener(new OpenVodafoneClick(this));
        orangeCard.setOnClickListener(new OpenOrangeClick(this));
        etisalatCard.setOnClickListener(new EtisalatServiceClickListener(this));
        weCard.setOnClickListener(new WeServiceClickListener(this));
        vodFlexCard.setOnClickListener(new FlexLinesClickListener(this));

    }
}
