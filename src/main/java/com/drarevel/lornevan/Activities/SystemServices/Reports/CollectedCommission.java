/*
 * Shows a date-range form for the collected-commission report. onCreate binds the two date
 * pickers, the scroll view and the result text, reads the token and user id from the "userinfo"
 * shared preferences, and attaches the back and search listeners. Those listeners receive this
 * activity and reach the pickers, dates and total through its public fields.
 */
package com.drarevel.lornevan.Activities.SystemServices.Reports;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.helpers.LoadingDialog;
import app.reports.listeners.CollectedCommissionHomeListener;
import app.reports.listeners.CollectedCommissionSearchListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Commission collected between two dates. CollectedCommissionCallback adds up the records and
 * shows the total in resultText.
 */
public class CollectedCommission extends BaseActivity {
    public TextView titleView, resultText;
    public LinearLayout backButton;
    public Button searchButton;
    public DatePicker fromDatePicker, toDatePicker;
    public ScrollView scrollView;
    /**
     * dateFrom and dateTo are not set in onCreate; they stay null until code holding this activity
     * reads the pickers.
     */
    public String dateFrom, dateTo, userId, token;
    /**
     * Starts at 0.0, the base the callback's sum is added to.
     */
    public double totalCommission = 0.0;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collected_commission);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        searchButton = findViewById(R.id.search);
        fromDatePicker = findViewById(R.id.dateFrom);
        toDatePicker = findViewById(R.id.dateTo);
        scrollView = findViewById(R.id.scrollView);
        resultText = findViewById(R.id.result);

        titleView.setText(getResources().getString(R.string.collected_commission));

        SharedPreferences prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        // Missing keys fall back to an empty token and a user id of "x". MODE_PRIVATE makes the
        // preferences file readable only by this app.
        token = prefs.getString("usertoken", "");
        userId = prefs.getString("userid", "x");

        backButton.setOnClickListener(new CollectedCommissionHomeListener(this));
        searchButton.setOnClickListener(new CollectedCommissionSearchListener(this));
    }
}
