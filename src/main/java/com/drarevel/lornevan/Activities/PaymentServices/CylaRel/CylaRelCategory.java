/*
 * Builds the category screen for this service. It hides each category card that the stored
 * privilege list turns off, then wires the back button and both cards to listener objects. The
 * privileges come from a string set in the "pref_privilage" preferences, where each entry mixes a
 * numeric service id with a flag word.
 */
package com.drarevel.lornevan.Activities.PaymentServices.CylaRel;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;

import app.cylarel.listeners.CategoryCarsClick;
import app.cylarel.listeners.CategoryHomeClick;
import app.cylarel.listeners.CategoryShopsClick;

import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CylaRelCategory extends AppCompatActivity
{
    public TextView titleView;
    public CardView shopsAndCraftsCard, carsCard;
    public LinearLayout backLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_tax_authority);

        shopsAndCraftsCard = (CardView) findViewById(R.id.shopsAndCrafts);
        carsCard = (CardView) findViewById(R.id.cars);
        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);

        // Title
        titleView.setText(getResources().getString(R.string.cylaRel));

        // Priviliage
        SharedPreferences sharedPreferences = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // A missing set gives null, which leaves serviceId empty, so both cards stay visible.
        Set<String> resultSet = sharedPreferences.getStringSet("arr_priviliage", null);

        List<String> serviceId = new ArrayList<>();
        if (resultSet != null)
        {
            serviceId = new ArrayList<String>(resultSet);
        }

        // Each entry is split in two: its non-digit characters form the flag and its digits form
        // the id. For example, "786false" gives id "786" and flag "false", which hides the cars
        // card. Any other flag, or any other id, leaves the cards as they are.
        for (int i = 0; i < serviceId.size(); ++i)
        {
            String text = serviceId.get(i);
            String privilege;

            privilege = "";
            for (int j = 0; j < text.length(); j++)
            {
                if (!Character.isDigit(text.charAt(j)))
                {
                    privilege += text.charAt(j);
                }
            }

            String ServiceID;

            ServiceID = serviceId.get(i);

            ServiceID = ServiceID.replaceAll("[^0-9]", "");
            if (ServiceID.equals("785") && privilege.equals("false"))
            {
                shopsAndCraftsCard.setVisibility(View.GONE);
            }
            else if (ServiceID.equals("786") && privilege.equals("false"))
            {
                carsCard.setVisibility(View.GONE);
            }
        }

        // Listeners
        backLayout.setOnClickListener(new CategoryHomeClick(this));
        // Listeners are attached even to cards hidden above; a view set to GONE cannot be tapped,
        // so its listener never fires.
        shopsAndCraftsCard.setOnClickListener(new CategoryShopsClick(this));
        carsCard.setOnClickListener(new CategoryCarsClick(this));
    }
}
