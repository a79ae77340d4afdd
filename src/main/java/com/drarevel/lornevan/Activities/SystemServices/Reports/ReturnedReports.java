/*
 * Date-range form for the returned operations report; it makes no request and reads no preferences
 * itself. onCreate binds the toolbar, the back row, both date pickers and the show button, then
 * attaches two listeners that receive this activity.
 */
package com.drarevel.lornevan.Activities.SystemServices.Reports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reports.listeners.ReturnedReportsHomeListener;
import app.reports.listeners.ReturnedReportsOpenListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Date range form of the returned operations report. ReturnedReportsOpenListener reads both
 * pickers and opens ReturnedReportsResults with the two dates.
 */
public class ReturnedReports extends BaseActivity {
    public TextView titleView;
    public LinearLayout backButton;
    public DatePicker fromDatePicker, toDatePicker;
    public Button showButton;
    /**
     * Not set in onCreate; they stay null until code holding this activity fills them from the
     * pickers.
     */
    public String dateFrom, dateTo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returned_reports);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        fromDatePicker = findViewById(R.id.dateFrom);
        toDatePicker = findViewById(R.id.dateTo);
        showButton = findViewById(R.id.showReports);

        // The same returnedReport string titles ReturnedReportsResults, so the form and its
        // results share one heading.
        titleView.setText(getResources().getString(R.string.returnedReport));

        backButton.setOnClickListener(new ReturnedReportsHomeListener(this));
        showButton.setOnClickListener(new ReturnedReportsOpenListener(this));
    }
}
