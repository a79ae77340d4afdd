/*
 * Shows the two broker advertisement cards and hides any card the stored privileges switch off.
 * onCreate reads the string set arr_priviliage from the pref_privilage preferences and splits each
 * entry into its non-digit text and its digits. It hides the alex-only card for id 23 or the
 * announcement card for id 24 when that text is exactly false. Clicks on both cards and the back
 * button go to listeners built with this activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Advertisment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.core.main.ui.payment.advertisement.BrokerAlexOnlyListener;
import app.core.main.ui.payment.advertisement.BrokerAnnouncementListener;
import app.core.main.ui.payment.advertisement.BrokerBackListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class Broker extends BaseActivity {

    public LinearLayout backButton;
    public TextView titleView;
    public CardView announcementCard;
    public CardView alexOnlyCard;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        announcementCard = findViewById(R.id.announcement);
        alexOnlyCard = findViewById(R.id.broker_alex_only);

        titleView.setText(getResources().getString(R.string.broker));

        SharedPreferences sharedPreferences = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        Set<String> privilage = sharedPreferences.getStringSet("arr_priviliage",null);
        ArrayList<String> arrayList = new ArrayList<>();
        // With no stored set the list stays empty, the loop is skipped and both cards stay
        // visible.
        if (privilage != null){
            arrayList = new ArrayList<>(privilage);
        }
        for (int i = 0; i<arrayList.size();i++){

            // the non-digit characters of an entry hold its flag, the digits its privilege id
            String myString = arrayList.get(i);
            String answer = "";
            for (int j = 0 ; j < myString.length() ; j++){
                Character character = myString.charAt(j);

                if (!Character.isDigit(character)) {
                    answer += myString.charAt(j);
                }
            }
            String priv = arrayList.get(i).replaceAll("[^0-9]", "");
            // For example, "23false" gives answer "false" and priv "23" and hides the alex-only
            // card, while "true24" or "23False" hide nothing. Entries can only hide cards, never
            // show them, so their order does not matter.
            if (priv.equals("23") && answer.equals("false")){
                alexOnlyCard.setVisibility(View.GONE);
            }else if (priv.equals("24") && answer.equals("false")){
                announcementCard.setVisibility(View.GONE);
            }
        }

        backButton.setOnClickListener(new BrokerBackListener(this));
        alexOnlyCard.setOnClickListener(new BrokerAlexOnlyListener(this));
        announcementCard.setOnClickListener(new BrokerAnnouncementListener(this));
    }
}
