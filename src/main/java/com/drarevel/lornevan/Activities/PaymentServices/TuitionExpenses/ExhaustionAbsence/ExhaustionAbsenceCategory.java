/*
 * Lists the exhaustion-absence service categories and sends the chosen one to the inquiry screen.
 * onCreate reads the stored token and user id. When a connection is available, it shows the
 * progress layout and enqueues a list request, handing this activity to
 * ExhaustionCategoryCallback. Without a connection it only shows a toast and requests nothing. The
 * adapter reports a pick through onSelect, which starts ExhaustionAbsenceInquiry with the chosen
 * id and title.
 */
package com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.tuition.exhaustion.ExhaustionCategoryCallback;
import app.tuition.exhaustion.ExhaustionCategoryClickListener;
import app.adapters.ServiceProvidersAdapter;
import app.services.GeneralService;
import app.network.ApiClient;
import app.helper.ConnectivityHelper;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class ExhaustionAbsenceCategory extends BaseActivity implements ServiceProvidersAdapter.ServiceProviderListener {

    // Views
    public TextView titleView;
    public LinearLayout backLayout;
    public RecyclerView recyclerView;
    public RelativeLayout progressLayout;

    // User Preferences
    public String userId;
    public String userToken;

    public ArrayList<GeneralService> categories;

    @Override
    public void onSelect(String serviceId, String title) {
        // The extras use the keys title and serviceID, and ExhaustionAbsenceInquiry reads them
        // back with exactly that spelling, so a key renamed here must be renamed there too.
        Intent intent = new Intent(this, ExhaustionAbsenceInquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("title", title);
        intent.putExtra("serviceID", serviceId);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhaustion_absence_list);

        // Initialize views
        progressLayout = findViewById(R.id.layoutProgress);
        recyclerView = findViewById(R.id.recycleView);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        // Set toolbar title
        titleView.setText(getResources().getString(R.string.ExhaustionAbsence));

        // Get user preferences
        userToken = getSharedPreferences("userinfo", MODE_PRIVATE)
                .getString("usertoken", "");
        // Both values come from the private userinfo preferences, and getString returns the given
        // default instead of null when an entry is missing.
        userId = getSharedPreferences("userinfo", MODE_PRIVATE)
                .getString("userid", "x");

        // Load categories if connected
        ConnectivityHelper.init(getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The progress layout is shown before the request is queued. Nothing in this class
            // hides it again, so that is left to the callback.
            progressLayout.setVisibility(View.VISIBLE);
            ApiClient.getInstance()
                    .createService()
                    .getTheListOfBills("322", userToken, userId)
                    .enqueue(new ExhaustionCategoryCallback(ExhaustionAbsenceCategory.this));
        } else {
            // Offline, the screen keeps an empty list and does not retry on its own.
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

        // Handle back button
        backLayout.setOnClickListener(new ExhaustionCategoryClickListener(ExhaustionAbsenceCategory.this));
    }
}
