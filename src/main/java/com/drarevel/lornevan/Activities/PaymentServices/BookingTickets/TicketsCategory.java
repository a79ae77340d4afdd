/*
 * Shows the tickets menu as a set of service cards, hides each card that a stored privilege entry
 * switches off, and then gives every card a click listener built with this activity. Privileges
 * come from the "arr_priviliage" string set in the "pref_privilage" preferences. Each entry mixes
 * a numeric code with non-digit status text, and only the status "false" hides a card. Cards are
 * only ever set to GONE here, so any card that is not matched keeps the visibility the layout
 * gives it.
 */
package com.drarevel.lornevan.Activities.PaymentServices.BookingTickets;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ticket.listeners.AirCairoServiceListener;
import app.ticket.listeners.AlarabiaServiceListener;
import app.ticket.listeners.CinemaServiceListener;
import app.ticket.listeners.EgyptAirServiceListener;
import app.ticket.listeners.EhgazlyServiceListener;
import app.ticket.listeners.GoBusServiceListener;
import app.ticket.listeners.HomeButtonListener;
import app.ticket.listeners.NesmaServiceListener;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class TicketsCategory extends BaseActivity {

    public TextView titleView;
    public LinearLayout backLayout;
    /**
     * Seven cards, one per ticket service; onCreate matches each one to a single numeric privilege
     * code from 240 to 246.
     */
    public CardView cinemaCard , goBusCard ,e7gazlyCard , nesmaAirCard ,alarabiaAirCard ,airCairoCard,egyptAirCard ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets_category);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        cinemaCard = findViewById(R.id.cinemaCom);
        egyptAirCard = findViewById(R.id.egyptAir);
        airCairoCard = findViewById(R.id.airCairo);
        alarabiaAirCard = findViewById(R.id.alarabiaAir);
        nesmaAirCard = findViewById(R.id.nesmaAir);
        e7gazlyCard = findViewById(R.id.e7gazly);
        goBusCard = findViewById(R.id.goBus);
        titleView.setText(getResources().getString(R.string.tickets));




        SharedPreferences sharedPreferences = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // A missing set comes back as null, which leaves privilagesArr empty, so no card is
        // hidden.
        Set<String> stringArr = sharedPreferences.getStringSet("arr_priviliage", null);
        ArrayList<String> privilagesArr = new ArrayList<>();

        if(stringArr != null){
            privilagesArr = new ArrayList<>(stringArr);
        }


        // The order of entries does not matter and duplicates do no harm, because a match only
        // sets a card to GONE.
        for(int i=0; i<privilagesArr.size();i++){
            String privilage = privilagesArr.get(i);
            String valuestatus = "";
            // Each non-digit character at index j goes to ActivityUtils.appendCharAt together with
            // a builder started from the status so far, and the returned string replaces the
            // status.
            for (int j = 0; j < privilage.length(); j++) {
                if (!Character.isDigit(privilage.charAt(j))) {
                    valuestatus = ActivityUtils.appendCharAt(privilage,j,
                            ActivityUtils.newBuilderWith(valuestatus));
                }
            }

            String theString = privilagesArr.get(i);
            // Keeps only the digits, so "242false" gives "242"; an entry with no digits gives an
            // empty string and matches no code.
            String alphanumericString = theString.replaceAll("[^0-9]", "");


            // A code hides its card only when it is paired with the status "false"; any other
            // status, or a code outside 240 to 246, leaves every card as it is.
            if (alphanumericString.equals("240") && valuestatus.equals("false")) {
                cinemaCard.setVisibility(View.GONE);
            } else if (alphanumericString.equals("241") && valuestatus.equals("false")) {
                egyptAirCard.setVisibility(View.GONE);
            } else if (alphanumericString.equals("242") && valuestatus.equals("false")) {
                airCairoCard.setVisibility(View.GONE);
            } else if (alphanumericString.equals("243") && valuestatus.equals("false")) {
                alarabiaAirCard.setVisibility(View.GONE);
            } else if (alphanumericString.equals("244") && valuestatus.equals("false")) {
                nesmaAirCard.setVisibility(View.GONE);
            }
            else if (alphanumericString.equals("245") && valuestatus.equals("false")) {
                e7gazlyCard.setVisibility(View.GONE);
            }
            else if (alphanumericString.equals("246") && valuestatus.equals("false")) {
                goBusCard.setVisibility(View.GONE);
            }

        }



        // Listeners are attached to every card, hidden or not, and each one receives this
        // activity.
        backLayout.setOnClickListener(new HomeButtonListener(TicketsCategory.this));
        cinemaCard.setOnClickListener(new CinemaServiceListener(TicketsCategory.this));
        egyptAirCard.setOnClickListener(new EgyptAirServiceListener(TicketsCategory.this));
        airCairoCard.setOnClickListener(new AirCairoServiceListener(TicketsCategory.this));
        alarabiaAirCard.setOnClickListener(new AlarabiaServiceListener(TicketsCategory.this));
        nesmaAirCard.setOnClickListener(new NesmaServiceListener(TicketsCategory.this));
        e7gazlyCard.setOnClickListener(new EhgazlyServiceListener(TicketsCategory.this));
        goBusCard.setOnClickListener(new GoBusServiceListener(TicketsCategory.this));
    }

}
