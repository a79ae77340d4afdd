/*
 * Builds the Orange service menu from four cards and drops any card the saved privilege set marks
 * as off. After binding views in onCreate, it copies the string set from "pref_privilage" under
 * "arr_priviliage" into a list. For each entry it keeps the digits as the id and the remaining
 * characters as the flag. When the flag is exactly "false", the card with a matching id (37, 376,
 * 40 or 791) is set to GONE. The back bar and every card then get a launcher built with this
 * activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import android.content.Context;

import app.payment.evriza.launchers.OrangeAhsnNasChargeOpener;
import app.payment.evriza.launchers.OrangeEvriZaOpener;
import app.payment.evriza.launchers.OrangeCategoryOpener;
import app.payment.evriza.launchers.OrangeChargeTotalOpener;
import app.payment.evriza.launchers.OrangeFinancialOtherOpener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class CategoryOrangeServices extends BaseActivity {

    public CardView chargeCard , totalCard , ahsnCard ,renewCard;
    public TextView titleView;
    public LinearLayout backLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findViewById only finds views after this layout is set.
        setContentView(R.layout.activity_category_orange_services);

        chargeCard = (CardView) findViewById(R.id.chargeOrange);
        totalCard = (CardView) findViewById(R.id.totalOrange);
        ahsnCard = (CardView) findViewById(R.id.orangeAhsnNas);
        renewCard = (CardView) findViewById(R.id.renewOrangeBundles) ;

        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);

        titleView.setText(getResources().getString(R.string.orangeServices));

        // each entry holds a service id and its enabled flag; disabled services are hidden
        SharedPreferences pref = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // A null result means nothing was saved, so no card is hidden.
        Set<String> set = pref.getStringSet("arr_priviliage", null);
        ArrayList<String> listPrivilage = new ArrayList<String>();
        if (set != null)
            listPrivilage = new ArrayList<String>(set);

        for(int i = 0; i <listPrivilage.size(); i++){

            String name = listPrivilage.get(i);
            String url = "";

            //spliting character
            for (int j = 0; j < name.length(); j++) {
                // Non-digits, including any separator, build the flag, so only entries like
                // "376false" or "false376" match.
                if (!Character.isDigit(name.charAt(j))) {
                    url = url + name.charAt(j);
                }
            }


            //number from result
            String tempno = listPrivilage.get(i);
            // Digits are joined from anywhere in the entry, so "3a7false" also yields id "37" but
            // flag "afalse", which hides nothing.
            String finalNo =  tempno.replaceAll("[^0-9]", "");

            // The branches are exclusive, so one entry can hide only one card. Duplicates just set
            // GONE again.
            if(finalNo.equals("37") && url.equals("false")){
                chargeCard.setVisibility(View.GONE);
            }else if(finalNo.equals("376") && url.equals("false")){
                ahsnCard.setVisibility(View.GONE);
            }else if(finalNo.equals("40") && url.equals("false")){
                totalCard.setVisibility(View.GONE);
            }else if(finalNo.equals("791") && url.equals("false")){
                renewCard.setVisibility(View.GONE);
            }
        }


        // Cards hidden above still receive listeners, but GONE views take no taps.
        backLayout.setOnClickListener(new OrangeCategoryOpener(this));
        chargeCard.setOnClickListener(new OrangeEvriZaOpener(this));
        totalCard.setOnClickListener(new OrangeChargeTotalOpener(this));
        ahsnCard.setOnClickListener(new OrangeAhsnNasChargeOpener(this));
        renewCard.setOnClickListener(new OrangeFinancialOtherOpener(this));

    }

}
