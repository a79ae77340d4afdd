/*
 * Shows the list of university expense providers and sends the one the user picks on to the
 * inquiry screen. onCreate checks connectivity first. When online, it shows the progress layout
 * and enqueues the universities request with a callback that receives this activity. When offline,
 * it only shows a toast and sends no request. The adapter reports a pick through onSelect, which
 * passes the chosen ID and name on as intent extras.
 */
package com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProviderListAdapter;
import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.tuition.expenses.listeners.CategoryTuitionClickListener;
import app.tuition.expenses.listeners.UniversityCategoryCallback;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * The views are public fields, and this activity is handed to the request callback and the back
 * listener, so those classes have access to them.
 */
public class UniversityExpensesCategory extends BaseActivity implements ProviderListAdapter.ProviderSelectListener {
    public TextView titleToolbar;
    public LinearLayout back;
    public LinearLayout layoutProgress;
    public RecyclerView recycleUniversity;


    /**
     * Stores the picked service under the keys ServiceID and ServiceName, which are the keys the
     * inquiry screen reads back. CLEAR_TOP clears any activities above an inquiry screen already
     * in the task.
     */
    @Override
    public void onSelect(String ServiceID , String ServiceName) {
        Intent toPayExpenses =new Intent(UniversityExpensesCategory.this,UniversityExpensesInquiry.class);
        toPayExpenses.putExtra("ServiceID",ServiceID);
        toPayExpenses.putExtra("ServiceName",ServiceName);
        toPayExpenses.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(toPayExpenses);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_expenses_category);
        //Create Controllers
        titleToolbar =findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        layoutProgress=findViewById(R.id.layoutProgress);
        recycleUniversity = findViewById(R.id.recycleUniversity);
        titleToolbar.setText(getResources().getString(R.string.univerisityExpenses));

        ConnectivityHelper.initialize(getApplicationContext());
        if(ConnectivityHelper.instance.isOnline()){
            // The progress layout is shown only when a request is actually sent. Nothing in this
            // activity hides it again, so hiding it is left to whatever handles the response.
            layoutProgress.setVisibility(View.VISIBLE);

            // Asynchronous Call
            ApiClient.getInstance().createService().getUniversities().enqueue(new UniversityCategoryCallback(UniversityExpensesCategory.this));
        }else{
            // Offline, no request is made and no retry is scheduled, so the list stays empty until
            // the screen is created again.
            Toast.makeText(UniversityExpensesCategory.this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }


        back.setOnClickListener(new CategoryTuitionClickListener(UniversityExpensesCategory.this));
    }
}
