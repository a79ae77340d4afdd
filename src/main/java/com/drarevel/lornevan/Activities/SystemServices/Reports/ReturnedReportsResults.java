/*
 * Starts the returned-operations request as soon as the screen is created. It reads the two dates
 * from the intent and the token and user id from the "userinfo" preferences. It then checks
 * connectivity, shows a loading dialog and enqueues getReportAllProcessesRetrieved. With no
 * connection it only shows a toast and the list stays empty. The back listener is attached in both
 * cases.
 */
package com.drarevel.lornevan.Activities.SystemServices.Reports;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReturnedReportsAdapter;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;
import app.reports.listeners.ReturnedReportsResultsCallback;
import app.reports.listeners.ReturnedReportsResultsHomeListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Lists the returned operations between the two dates ReturnedReports puts in "datefrom_new" and
 * "dateto_new". ReturnedReportsResultsCallback fills the recycler.
 */
public class ReturnedReportsResults extends BaseActivity {
    public TextView titleView;
    public LinearLayout backButton;
    public RecyclerView reportsRecycler;
    public String dateTo, dateFrom, userToken, userId;
    public ReturnedReportsAdapter adapter;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returned_reports_results);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        reportsRecycler = findViewById(R.id.recycle_returned_reports);

        // Either extra is null when the launcher did not set it, and null is passed to the request
        // unchanged.
        dateTo = getIntent().getStringExtra("dateto_new");
        dateFrom = getIntent().getStringExtra("datefrom_new");

        titleView.setText(getResources().getString(R.string.returnedReport));

        SharedPreferences prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        userToken = prefs.getString("usertoken", "");
        userId = prefs.getString("userid", "x");
        // init runs before instance is read, so the check below always follows it.
        ConnectivityHelper.init(getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            loadingDialog = new LoadingDialog(this);
            // The dialog is shown before enqueue, so it is up before any reply can arrive. The
            // callback gets this activity and can reach loadingDialog through it.
            loadingDialog.show(false);
            // enqueue runs the call in the background and hands the result to
            // ReturnedReportsResultsCallback; onCreate returns without waiting.
            ApiClient.getInstance().createService().getReportAllProcessesRetrieved(userId, userToken, dateFrom, dateTo)
                    .enqueue(new ReturnedReportsResultsCallback(this));
        } else {
            // No dialog is created on this path, so loadingDialog stays null.
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

        backButton.setOnClickListener(new ReturnedReportsResultsHomeListener(this));
    }
}
