/*
 * Shows a date-range form and, on the same layout, a results panel with seven credit figures and
 * separate empty and error views. onCreate binds every one of these views, reads the token and
 * user id from the "userinfo" preferences, and attaches the back and search listeners built with
 * this activity. The views are public fields, so code handed this activity can reach them after
 * the reply.
 */
package com.drarevel.lornevan.Activities.SystemServices.Reports;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.LoadingDialog;
import app.reports.listeners.DailyCreditHomeListener;
import app.reports.listeners.DailyCreditSearchListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Credit summary between two dates. DailyCreditSearchListener sends the request and
 * DailyCreditCallback swaps the form for the results panel.
 */
public class DailyCredit extends BaseActivity {
    public TextView titleView;
    public LinearLayout backButton;
    public Button searchButton;
    public DatePicker fromDatePicker, toDatePicker;
    public TextView fromDateText, toDateText;
    /**
     * There is one text view per figure of the summary. Each is bound by id below, and
     * findViewById returns null for any id missing from activity_daily_credit.
     */
    public TextView consumerText, addedBalanceText, transferFromText, theReduxText, transferToText, profitReturnText, commissionDifferenceText;
    public View emptyView, errorView;
    /**
     * Both panels are bound here, but onCreate changes the visibility of neither, so the layout
     * sets which one shows first.
     */
    public LinearLayout formLayout, resultsLayout;
    /**
     * dateFrom and dateTo are not set in onCreate; they stay null until code holding this activity
     * reads the pickers.
     */
    public String dateFrom, dateTo, userId, token;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_credit);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        searchButton = findViewById(R.id.search);
        fromDatePicker = findViewById(R.id.dateFrom);
        toDatePicker = findViewById(R.id.dateTo);
        fromDateText = findViewById(R.id.fromDateText);
        toDateText = findViewById(R.id.toDateText);
        consumerText = findViewById(R.id.consumer);
        addedBalanceText = findViewById(R.id.addedBalance);
        transferFromText = findViewById(R.id.transferFrom);
        theReduxText = findViewById(R.id.theRedux);
        transferToText = findViewById(R.id.transferTo);
        profitReturnText = findViewById(R.id.profitReturn);
        commissionDifferenceText = findViewById(R.id.commissionDifference);
        emptyView = findViewById(R.id.emptyView);
        errorView = findViewById(R.id.errorView);
        formLayout = findViewById(R.id.formLayout);
        resultsLayout = findViewById(R.id.resultsLayout);

        titleView.setText(getResources().getString(R.string.dailyCredit));

        SharedPreferences prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        token = prefs.getString("usertoken", "");
        // Read once, with fallbacks of an empty token and a user id of "x", so a later change to
        // the stored values is not seen until the activity is recreated.
        userId = prefs.getString("userid", "x");

        backButton.setOnClickListener(new DailyCreditHomeListener(this));
        searchButton.setOnClickListener(new DailyCreditSearchListener(this));
    }
}
