/*
 * Menu of general-facility bill categories (electricity, water, gas) with a back link. It reads
 * the stored privilege set from preferences and hides a category card when its code entry carries
 * the flag "false". Each card and the back row get a listener object that is handed this activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.payment.listeners.CategoryToHomeListener;
import app.payment.listeners.ElectricityBillsClickListener;
import app.payment.listeners.GasBillsClickListener;
import app.payment.listeners.WaterBillsClickListener;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class GeneralFacilitesCategory extends BaseActivity {

    public CardView electricityCard,waterCard,gasCard;
    public TextView titleView ;
    public LinearLayout backLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_facilites_category);

        //Initialize views by the id 
        electricityCard = findViewById(R.id.electricityBills);
        gasCard = findViewById(R.id.gasBills);
        waterCard = findViewById(R.id.waterBills);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        titleView.setText(getResources().getString(R.string.General_facilities));
        String STRING_PRIVILAGE = "pref_privilage";
        SharedPreferences sharedPreferences_privilage = getSharedPreferences(STRING_PRIVILAGE, MODE_PRIVATE);
        // A missing set gives null, which leaves codes empty so all three cards stay visible.
        Set<String> fetchCodes = sharedPreferences_privilage.getStringSet("arr_priviliage", null);
        ArrayList<String> codes = new ArrayList<>();
        if (fetchCodes != null)
            codes = new ArrayList<>(fetchCodes);

        // Each privilege holds a service code (digits) and a flag (the other characters);
        // a category is hidden when its flag is "false"
        for (int i = 0; i < codes.size(); i++) {
            String privilegeValue = codes.get(i);
            String privilegeIP = "";
            for (int j = 0; j < privilegeValue.length(); j++) {
                if (!Character.isDigit(privilegeValue.charAt(j))) {
                    privilegeIP = ActivityUtils.appendCharAt(privilegeValue, j, ActivityUtils.newBuilderWith(privilegeIP));
                }
            }

            // The code is the entry with every non-digit removed. For example, "234false" gives
            // code "234" and flag "false", which hides the water card. "25true" gives code "25"
            // with flag "true", so the electricity card stays.
            String privilegeCode = codes.get(i).replaceAll("[^0-9]", "");
            // Codes 25, 234 and 232 match electricity, water and gas; any other code, or any flag
            // other than "false", changes nothing.
            if (privilegeCode.equals("25") && privilegeIP.equals("false"))
                electricityCard.setVisibility(View.GONE);

            else if (privilegeCode.equals("234") && privilegeIP.equals("false"))
                waterCard.setVisibility(View.GONE);

            else if (privilegeCode.equals("232") && privilegeIP.equals("false"))
                gasCard.setVisibility(View.GONE);

        }


        // Hidden cards keep their listeners, but a view set to GONE gets no clicks.
        backLayout.setOnClickListener((new CategoryToHomeListener(this)));

        electricityCard.setOnClickListener(new ElectricityBillsClickListener(this));

        waterCard.setOnClickListener(new WaterBillsClickListener(this));

        gasCard.setOnClickListener(new GasBillsClickListener(this));
    }

}
