/*
 * Presents the Vodafone service menu and hides cards for services flagged off in the stored
 * privilege set. onCreate sets the layout, binds four cards plus the toolbar title and back bar,
 * and loads the "arr_priviliage" set from "pref_privilage". Each entry's digits form an id and its
 * other characters form a flag. A flag of exactly "false" with id 7, 291, 26 or 550 sets the
 * matching card to GONE. Click launchers built with this activity are attached last.
 */
package com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import android.content.Context;

import app.payment.evriza.launchers.VodafoneEvriZaOpener;
import app.payment.evriza.launchers.VodafoneCategoryOpener;
import app.payment.evriza.launchers.VodafoneChargeTotalOpener;
import app.payment.evriza.launchers.VodafoneMardChargeOpener;
import app.payment.evriza.launchers.VodafoneRenewOpener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class CategoryVodafoneServices extends BaseActivity {

    public CardView chargeCard , totalCard ,renewCard , mardCard;
    public TextView titleView;
    public LinearLayout backLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views below are looked up in this layout, so it has to be set first.
        setContentView(R.layout.activity_category_vodafone_services);

        chargeCard = (CardView) findViewById(R.id.card_charge_vod);
        totalCard = (CardView) findViewById(R.id.totalVod);
        mardCard = (CardView) findViewById(R.id.mardVod) ;
        renewCard = (CardView) findViewById(R.id.renewVod) ;

        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);

        titleView.setText(getResources().getString(R.string.vodServices));

        // each entry holds a service id and its enabled flag; disabled services are hidden
        SharedPreferences pref = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // If no set was saved the list stays empty and all four cards remain shown.
        Set<String> set = pref.getStringSet("arr_priviliage", null);
        ArrayList<String> listPrivilage = new ArrayList<String>();
        if (set != null)
            listPrivilage = new ArrayList<String>(set);

        for(int i = 0; i <listPrivilage.size(); i++){

            String name = listPrivilage.get(i);
            String url = "";

            //spliting character
            for (int j = 0; j < name.length(); j++) {
                // The flag is everything that is not a digit, so "7false" gives flag "false" while
                // "7 false" gives " false" and is ignored.
                if (!Character.isDigit(name.charAt(j))) {
                    url = url + name.charAt(j);
                }
            }


            //number from result
            String tempno = listPrivilage.get(i);
            // Ids are compared whole, so "17false" gives "17", which does not match the charge
            // card's "7".
            String finalNo =  tempno.replaceAll("[^0-9]", "");

            // Only one branch runs per entry. Unmatched ids or flags such as "true" leave every
            // card visible.
            if(finalNo.equals("7") && url.equals("false")){
                chargeCard.setVisibility(View.GONE);
            }else if(finalNo.equals("291") && url.equals("false")){
                mardCard.setVisibility(View.GONE);
            }else if(finalNo.equals("26") && url.equals("false")){
                totalCard.setVisibility(View.GONE);
            }else if(finalNo.equals("550") && url.equals("false")){
                renewCard.setVisibility(View.GONE);
            }
        }


        // Each card keeps its listener even when hidden, since a GONE view cannot be clicked.
        backLayout.setOnClickListener(new VodafoneCategoryOpener(this));
        chargeCard.setOnClickListener(new VodafoneEvriZaOpener(this));
        totalCard.setOnClickListener(new VodafoneChargeTotalOpener(this));
        mardCard.setOnClickListener(new VodafoneMardChargeOpener(this));
        renewCard.setOnClickListener(new VodafoneRenewOpener(this));

    }

}
