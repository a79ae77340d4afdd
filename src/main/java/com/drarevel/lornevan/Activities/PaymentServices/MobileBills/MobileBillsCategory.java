/*
 * Shows the mobile-bill operator cards and hides those that the saved privileges disable. Each
 * entry of the arr_priviliage string set is split into its digits, which form the service ID, and
 * its remaining characters, which form the flag. An entry whose flag is exactly false hides the
 * card for that ID. Every card then gets its own click listener, and the back layout gets a
 * separate one.
 */
package com.drarevel.lornevan.Activities.PaymentServices.MobileBills;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.ActivityUtils;
import app.main.core.ui.payment.mobilebills.EtisalatBillClickListener;
import app.main.core.ui.payment.mobilebills.EtisalatKhBillClickListener;
import app.payment.mobilebills.callbacks.MobileBillsCategoryHomeClickListener;
import app.main.core.ui.payment.mobilebills.OrangeBillCardClickListener;
import app.main.core.ui.payment.mobilebills.OrangeBillClickListener;
import app.main.core.ui.payment.mobilebills.VodafoneBillClickListener;
import app.main.core.ui.payment.mobilebills.WeBillClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class MobileBillsCategory extends BaseActivity {

    public CardView vodafoneBillCard, orangeBillCard, etisalatBillCard,etisalatKhBillCard, weBillCard;
    public LinearLayout backLayout;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bills_category);
        vodafoneBillCard = (CardView) findViewById(R.id.relative_vod_bill);
        orangeBillCard = (CardView) findViewById(R.id.relative_orange_bill);
        etisalatBillCard = (CardView) findViewById(R.id.frg_etislat_bill);
        etisalatKhBillCard = (CardView)findViewById(R.id.frg_etislat_bill_kh);
        weBillCard = (CardView) findViewById(R.id.frg_we_bill);

        titleText = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        titleText.setText(getResources().getString(R.string.mobile_bills));
        SharedPreferences preferences2 = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // A missing set comes back as null, which leaves the list empty so every card stays
        // visible.
        Set<String> set = preferences2.getStringSet("arr_priviliage", null);
        ArrayList<String> arrayList = new ArrayList<>();
        if (set != null) {
            arrayList = new ArrayList<String>(set);
        }
        for (int i = 0; i < arrayList.size(); i++)
        {
            String st = arrayList.get(i);
            String y = "";
            for (int u = 0; u < st.length(); u++) // keep only the non-digit characters
            {
                if (!Character.isDigit(st.charAt(u)))
                    y = ActivityUtils.appendCharAt(st, u, ActivityUtils.newBuilderWith(y));
            }
            // Digits are gathered from anywhere in the entry, so 4false and f4alse both give the
            // ID 4 and the flag false.
            String dig = arrayList.get(i).replaceAll("[^0-9]", "");
            // Only an exact lowercase false flag hides a card: 71false hides etisalatBillCard,
            // while 71true, 71 and 71FALSE leave it shown. ID 6 maps to etisalatKhBillCard and 71
            // to etisalatBillCard, and an ID with no branch is ignored.
            if (dig.equals("4") && y.equals("false")) {
                vodafoneBillCard.setVisibility(View.GONE);
            } else if (dig.equals("5") && y.equals("false")) {
                orangeBillCard.setVisibility(View.GONE);
            } else if (dig.equals("6") && y.equals("false")) {
                etisalatKhBillCard.setVisibility(View.GONE);
            } else if (dig.equals("71") && y.equals("false")) {
                etisalatBillCard.setVisibility(View.GONE);
            } else if (dig.equals("109") && y.equals("false")) {
                weBillCard.setVisibility(View.GONE);
            }
        }

        backLayout.setOnClickListener(new MobileBillsCategoryHomeClickListener(this));
        vodafoneBillCard.setOnClickListener(new VodafoneBillClickListener(this));
        orangeBillCard.setOnClickListener(new OrangeBillClickListener(this));
        // A view holds one click listener, so this call replaces the OrangeBillClickListener set
        // on the line above, and OrangeBillCardClickListener is the one that handles taps on the
        // Orange card.
        orangeBillCard.setOnClickListener(new OrangeBillCardClickListener(this));
        etisalatBillCard.setOnClickListener(new EtisalatBillClickListener(this));
        etisalatKhBillCard.setOnClickListener(new EtisalatKhBillClickListener(this));
        weBillCard.setOnClickListener(new WeBillClickListener(this));
    }
}
