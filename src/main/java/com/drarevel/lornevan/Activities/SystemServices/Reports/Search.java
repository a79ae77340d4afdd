/*
 * Shows a search box and a result panel with time, amount, net and notes fields. onCreate binds
 * them, reads the token and user id from the "userinfo" preferences with fallbacks of an empty
 * string and "x", and attaches the back and submit listeners built with this activity, which reach
 * the input and result views through its public fields.
 */
package com.drarevel.lornevan.Activities.SystemServices.Reports;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.LoadingDialog;
import app.reports.listeners.SearchHomeListener;
import app.reports.listeners.SearchSubmitListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Finds the agent's operations by phone number or operation number. SearchSubmitListener sends the
 * request and SearchCallback shows the operation found.
 */
public class Search extends BaseActivity {
    public TextView titleView;
    public LinearLayout backButton, resultContainer;
    public Button searchButton;
    public EditText searchInput;
    public TextView timeText, amountText, netText, notesText;
    /**
     * searchValue is not set in onCreate; it stays null until code holding this activity reads
     * searchInput.
     */
    public String searchValue, userId, token;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        searchButton = findViewById(R.id.search);
        searchInput = findViewById(R.id.searchText);
        resultContainer = findViewById(R.id.resultContainer);
        timeText = findViewById(R.id.time);
        amountText = findViewById(R.id.amount);
        netText = findViewById(R.id.net);
        notesText = findViewById(R.id.notes);

        // The title uses the view_receipts string from the resources, not a search-specific one.
        titleView.setText(getResources().getString(R.string.view_receipts));

        SharedPreferences prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        token = prefs.getString("usertoken", "");
        // Read once here, so a later change to the stored login values is not seen until the
        // activity is recreated.
        userId = prefs.getString("userid", "x");

        backButton.setOnClickListener(new SearchHomeListener(this));
        searchButton.setOnClickListener(new SearchSubmitListener(this));
    }
}
