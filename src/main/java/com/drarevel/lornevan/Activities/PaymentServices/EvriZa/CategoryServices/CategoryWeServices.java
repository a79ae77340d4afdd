/*
 * Shows the WE service screen, which has a single charge card and a back bar. onCreate reads the
 * saved privilege set and hides the charge card when an entry's digits are "38" and its other
 * characters are exactly "false". Both views then get launchers that take this activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import android.content.Context;

import app.payment.evriza.launchers.WeEvriZaOpener;
import app.payment.evriza.launchers.WeCategoryOpener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class CategoryWeServices extends BaseActivity {

    public CardView  chargeCard  ;
    public LinearLayout backLayout;
    public TextView titleView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before the view lookups below.
        setContentView(R.layout.activity_category_we_services);

        chargeCard = (CardView) findViewById(R.id.chargeWe);

        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);

        titleView.setText(getResources().getString(R.string.weServices));

        // each entry holds a service id and its enabled flag; disabled services are hidden
        SharedPreferences pref = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // An absent set yields null, leaving the list empty and the card visible.
        Set<String> set = pref.getStringSet("arr_priviliage", null);
        ArrayList<String> listPrivilage = new ArrayList<String>();
        if (set != null)
            listPrivilage = new ArrayList<String>(set);

        for(int i = 0; i <listPrivilage.size(); i++){

            String name = listPrivilage.get(i);
            String url = "";

            //spliting character
            for (int j = 0; j < name.length(); j++) {
                // Every non-digit goes into the flag, so "38false" gives "false" and "38,false"
                // gives ",false".
                if (!Character.isDigit(name.charAt(j))) {
                    url = url + name.charAt(j);
                }
            }


            //number from result
            String tempno = listPrivilage.get(i);
            // Digits are collected from the whole entry, so "false38" also gives id "38".
            String finalNo =  tempno.replaceAll("[^0-9]", "");

            // Only id 38 is checked here. Entries for other services have no effect on this
            // screen.
            if(finalNo.equals("38") && url.equals("false")){
                chargeCard.setVisibility(View.GONE);
            }
        }


        backLayout.setOnClickListener(new WeCategoryOpener(this));
        chargeCard.setOnClickListener(new WeEvriZaOpener(this));

    }

}
