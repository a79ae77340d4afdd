/*
 * Shows the land phone category screen with two service cards, the bill card and the new line
 * card, and hides a card when the stored privileges switch it off, before attaching click
 * listeners to the back button and both cards. Privileges come from the string set arr_priviliage
 * in the pref_privilage preferences, and a card is hidden here only when an entry with its id
 * carries the text false.
 */
package com.drarevel.lornevan.Activities.PaymentServices.ElneNix;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.elnenix.listeners.CategoryHomeClickListener;
import app.elnenix.listeners.CategoryElneNixBillClickListener;
import app.elnenix.listeners.CategoryNewLineLandClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class CategoryElneNix extends BaseActivity {

    public TextView title;
    public CardView newLine,ElneNixBill;
    public LinearLayout back;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_land_phone);
        title = (TextView)findViewById(R.id.titleToolbar);
        back = (LinearLayout)findViewById(R.id.back);
        newLine = (CardView)findViewById(R.id.newLine);
        ElneNixBill = (CardView)findViewById(R.id.ElneNixBill);

        title.setText(getResources().getString(R.string.elneNix));

        SharedPreferences sharedPreferences = getSharedPreferences("pref_privilage", MODE_PRIVATE);
        Set<String> set = sharedPreferences.getStringSet("arr_priviliage", null);
        ArrayList<String> arrayList = new ArrayList<>();

        // When no set is stored the list stays empty, the loop runs zero times and neither card is
        // hidden here.
        if (set != null) {
            arrayList = new ArrayList<>(set);
        }
        // Each privilege entry holds a service id in its digits and a true/false flag in its other characters
        for (int i=0;i<arrayList.size();i++){
            String temp ="";
            String key = arrayList.get(i);
            for(int k=0;k<key.length();k++) {
                if (!Character.isDigit(key.charAt(k))) {
                    temp += key.charAt(k);
                }
            }
            // Example: "78false" gives t "78" and temp "false" and hides newLine, while "1true"
            // leaves both cards alone; both matches are exact, so "1False" or "01false" changes
            // nothing.
            String t = arrayList.get(i).replaceAll("[^0-9]","");

            if(t.equals("1") && temp.equals("false")) {
                ElneNixBill.setVisibility(View.GONE);
            }else if(t.equals("78") && temp.equals("false")) {
                newLine.setVisibility(View.GONE);
            }
        }



        back.setOnClickListener(new CategoryHomeClickListener(this));
        ElneNixBill.setOnClickListener(new CategoryElneNixBillClickListener(this));
        newLine.setOnClickListener(new CategoryNewLineLandClickListener(this));



    }
}
