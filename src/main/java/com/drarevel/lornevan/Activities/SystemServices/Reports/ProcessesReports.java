/*
 * Date-range form for the processes report, with no network or preference access of its own.
 * onCreate binds the toolbar, the back row, both date pickers and the show button, sets the title,
 * and attaches the two listeners built with this activity.
 */
package com.drarevel.lornevan.Activities.SystemServices.Reports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reports.listeners.ProcessesReportsHomeListener;
import app.reports.listeners.ProcessesReportsOpenListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Date range form of the processes report. ProcessesReportsOpenListener reads both pickers and
 * opens ProcessesReportsResults with the two dates.
 */
public class ProcessesReports extends BaseActivity {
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
        setContentView(R.layout.activity_processes_reports);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        fromDatePicker = findViewById(R.id.dateFrom);
        toDatePicker = findViewById(R.id.dateTo);
        showButton = findViewById(R.id.showReports);

        // The title comes from the string resources, so it follows the device locale.
        titleView.setText(getResources().getString(R.string.Processes));

        backButton.setOnClickListener(new ProcessesReportsHomeListener(this));
        showButton.setOnClickListener(new ProcessesReportsOpenListener(this));
    }
}
