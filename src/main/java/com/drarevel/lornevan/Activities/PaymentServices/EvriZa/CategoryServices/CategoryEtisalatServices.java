/*
 * Shows the Etisalat service menu as four cards and hides each card whose service is switched off
 * in the saved privilege list. onCreate binds the views and reads the string set stored under
 * "arr_priviliage" in "pref_privilage". It splits each entry into its digits and its other
 * characters, and sets a card to GONE when the digits equal that card's id and the rest is exactly
 * "false". Each card and the back bar then get a launcher that takes this activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import android.content.Context;

import app.payment.evriza.launchers.EtisalatEvriZaOpener;
import app.payment.evriza.launchers.EtisalatCategoryOpener;
import app.payment.evriza.launchers.EtisalatChargeTotalOpener;
import app.payment.evriza.launchers.EtisalatMardChargeOpener;
import app.payment.evriza.launchers.EtisalatRenewOpener;

import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class CategoryEtisalatServices extends AppCompatActivity {

    public CardView mardCard , chargeCard , totalCard , renewCard;
    public TextView titleView;
    public LinearLayout backLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_category_etisalat_services);

        chargeCard = (CardView) findViewById(R.id.cardEtisalat);
        totalCard = (CardView) findViewById(R.id.totalEtisalat);
        mardCard = (CardView) findViewById(R.id.mardEtisalat);
        renewCard = (CardView) findViewById(R.id.renewEtisalat) ;

        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);

        titleView.setText(getResources().getString(R.string.etisalatServices));

        // each entry holds a service id and its enabled flag; disabled services are hidden
        SharedPreferences pref = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // With no stored set, getStringSet returns the null default, the list stays empty and
        // every card stays visible.
        Set<String> set = pref.getStringSet("arr_priviliage", null);
        ArrayList<String> listPrivilage = new ArrayList<String>();
        if (set != null)
            listPrivilage = new ArrayList<String>(set);

        for(int i = 0; i <listPrivilage.size(); i++){

            String name = listPrivilage.get(i);
            String url = "";

            //spliting character
            for (int j = 0; j < name.length(); j++) {
                if (!Character.isDigit(name.charAt(j))) {
                    url = url + name.charAt(j);
                }
            }


            //number from result
            String tempno = listPrivilage.get(i);
            // All digits are gathered wherever they sit, so "false39" also gives "39". An entry
            // hides at most one card, and any other id or flag is ignored.
            String finalNo =  tempno.replaceAll("[^0-9]", "");

            if(finalNo.equals("39") && url.equals("false")){
                chargeCard.setVisibility(View.GONE);
            }else if(finalNo.equals("292") && url.equals("false")){
                mardCard.setVisibility(View.GONE);
            }else if(finalNo.equals("41") && url.equals("false")){
                totalCard.setVisibility(View.GONE);
            }else if(finalNo.equals("526") && url.equals("false")){
                renewCard.setVisibility(View.GONE);
            }
        }


        // Listeners go on hidden cards too, but a GONE card cannot be tapped.
        backLayout.setOnClickListener(new EtisalatCategoryOpener(this));
        chargeCard.setOnClickListener(new EtisalatEvriZaOpener(this));
        totalCard.setOnClickListener(new EtisalatChargeTotalOpener(this));
        mardCard.setOnClickListener(new EtisalatMardChargeOpener(this));
        renewCard.setOnClickListener(new EtisalatRenewOpener(this));

    }

}
