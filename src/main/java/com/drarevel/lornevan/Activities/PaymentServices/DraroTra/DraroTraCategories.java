/*
 * Shows the internet-bills menu of service cards and hides each card whose service is flagged
 * "false" in the stored privilege set. onCreate runs three steps in a fixed order: look up the
 * views, apply the title and the hiding rules, then attach one click listener to each card and to
 * the back row. The hiding step reads the string set "arr_priviliage" from the "pref_privilage"
 * preferences. Each listener is built with this activity so it can act on its behalf.
 */
package com.drarevel.lornevan.Activities.PaymentServices.DraroTra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.ActivityUtils;
import app.lornevan.drarotra.ActivationRequestClickListener;
import app.lornevan.drarotra.AdslNorInquiryClickListener;
import app.lornevan.drarotra.AlfagerInquiryClickListener;
import app.lornevan.drarotra.DistributorNorInquiryClickListener;
import app.lornevan.drarotra.EtisalatInquiryClickListener;
import app.lornevan.drarotra.HomeClickListener;
import app.lornevan.drarotra.LinkDotNetInquiryClickListener;
import app.lornevan.drarotra.ManualWeInquiryClickListener;
import app.lornevan.drarotra.OrangeDslInquiryClickListener;
import app.lornevan.drarotra.TeDataInquiryClickListener;
import app.lornevan.drarotra.UpDownClickListener;
import app.lornevan.drarotra.VodafoneDslInquiryClickListener;
import app.lornevan.drarotra.WeInquiryClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class DraroTraCategories extends BaseActivity {

    /**
     * Each card is tied to one numeric service id in configureViews and to one listener class in
     * setupClickListeners, so adding a card means adding to both.
     */
    public CardView tedataCard, linkCard, etisalatCard, disOrangeDslCard,
            norDslCard, disNorDslCard, upgradeDownCard, vodDslCard,
            newWeCard, alfagrCard, manualNewWeCard;

    public CardView vodDslActivationCard;

    public LinearLayout backLayout;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_bills);
        initializeViews();
        configureViews();
        setupClickListeners();
    }
    /**
     * Must run first, because configureViews and setupClickListeners call methods on these fields.
     * A view id missing from the layout would leave a field null and make those calls throw
     * NullPointerException.
     */
    private void initializeViews() {
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        tedataCard = findViewById(R.id.tedata);
        linkCard = findViewById(R.id.link);
        etisalatCard = findViewById(R.id.etisalat_kh);
        disOrangeDslCard = findViewById(R.id.disOrangeDsl);
        norDslCard = findViewById(R.id.norDsl);
        disNorDslCard = findViewById(R.id.disNorDsl);
        upgradeDownCard = findViewById(R.id.upgradeDown);
        vodDslCard = findViewById(R.id.vodDsl);
        newWeCard = findViewById(R.id.newWe);
        alfagrCard = findViewById(R.id.alfagr);
        manualNewWeCard = findViewById(R.id.manualNewWe);
        vodDslActivationCard = findViewById(R.id.vodDslActivation);
    }
    private void configureViews() {
        titleView.setText(getResources().getString(R.string.internet_bills));
        SharedPreferences sharedPreferences = getSharedPreferences("pref_privilage", MODE_PRIVATE);
        Set<String> privilages = sharedPreferences.getStringSet("arr_priviliage", null);
        // If nothing is stored, the set is null and arr stays empty, so the loop below does
        // nothing and every card keeps the visibility the layout gives it.
        ArrayList<String> arr = new ArrayList<>();
        if (privilages != null) {
            arr = new ArrayList<>(privilages);
        }
        // Each entry holds a service id and its flag; hide services flagged "false"
        int t;
        for (t = 0; t < arr.size(); t++) {
            String string = arr.get(t);
            String status = "";
            // Walks every character of the entry and passes each non-digit one to ActivityUtils to
            // build status, so digits and letters may be interleaved in any order.
            for (int i = 0; i < string.length(); i++) {
                char check = string.charAt(i);
                if (!Character.isDigit(check)) {
                    status = ActivityUtils.appendCharAt(string, i, ActivityUtils.newBuilderWith(status));
                }
            }

            // Keeps only the digits, in their order, so "129false" gives id "129". A match also
            // needs status to be exactly "false", so any other text, including "False", leaves the
            // card shown.
            String id = arr.get(t).replaceAll("[^0-9]", "");
            // At most one card is hidden per entry, and ids not listed here are ignored. Cards are
            // only ever set to GONE and never back to VISIBLE.
            if (id.equals("8") && status.equals("false")) {
                linkCard.setVisibility(View.GONE);
            } else if (id.equals("3") && status.equals("false")) {
                tedataCard.setVisibility(View.GONE);
            } else if (id.equals("2") && status.equals("false")) {
                etisalatCard.setVisibility(View.GONE);
            } else if (id.equals("31") && status.equals("false")) {
                disOrangeDslCard.setVisibility(View.GONE);
            } else if (id.equals("125") && status.equals("false")) {
                disNorDslCard.setVisibility(View.GONE);
            } else if (id.equals("126") && status.equals("false")) {
                norDslCard.setVisibility(View.GONE);
            } else if (id.equals("129") && status.equals("false")) {
                vodDslCard.setVisibility(View.GONE);
            } else if (id.equals("34") && status.equals("false")) {
                upgradeDownCard.setVisibility(View.GONE);
            } else if (id.equals("195") && status.equals("false")) {
                newWeCard.setVisibility(View.GONE);
            } else if (id.equals("211") && status.equals("false")) {
                alfagrCard.setVisibility(View.GONE);
            } else if (id.equals("196") && status.equals("false")) {
                manualNewWeCard.setVisibility(View.GONE);
            } else if (id.equals("611") && status.equals("false")) {
                vodDslActivationCard.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Hidden cards still get listeners but cannot be tapped. Each listener is built with this
     * activity, and the back row goes to HomeClickListener.
     */
    private void setupClickListeners() {
        tedataCard.setOnClickListener(new TeDataInquiryClickListener(this));
        linkCard.setOnClickListener(new LinkDotNetInquiryClickListener(this));
        etisalatCard.setOnClickListener(new EtisalatInquiryClickListener(this));
        disOrangeDslCard.setOnClickListener(new OrangeDslInquiryClickListener(this));
        norDslCard.setOnClickListener(new AdslNorInquiryClickListener(this));
        disNorDslCard.setOnClickListener(new DistributorNorInquiryClickListener(this));
        upgradeDownCard.setOnClickListener(new UpDownClickListener(this));
        vodDslCard.setOnClickListener(new VodafoneDslInquiryClickListener(this));
        backLayout.setOnClickListener(new HomeClickListener(this));
        newWeCard.setOnClickListener(new WeInquiryClickListener(this));
        alfagrCard.setOnClickListener(new AlfagerInquiryClickListener(this));
        manualNewWeCard.setOnClickListener(new ManualWeInquiryClickListener(this));
        vodDslActivationCard.setOnClickListener(new ActivationRequestClickListener(this));
    }

}
