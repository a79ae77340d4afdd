/*
 * Shows the guide of service codes fetched from the server. onCreate sets the title and the back
 * listener and gives the RecyclerView a vertical layout manager. It then creates a hidden loading
 * dialog and enqueues the all-services request with a callback that holds this activity.
 */
package com.drarevel.lornevan.Activities.SystemServices.CodeService;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CodeServicesAdapter;
import app.helpers.LoadingDialog;
import app.network.ApiClient;
import app.ui.services.ServicesCodeCallback;
import app.ui.services.ServicesHomeClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class ServicesCode extends BaseActivity {
    public LinearLayout backLayout;
    public TextView titleView;
    public LoadingDialog loadingHelper;
    public CodeServicesAdapter codesAdapter;
    public RecyclerView codeRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_code);
        //Create Controllers
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        codeRecycler = findViewById(R.id.codeRecycle);

        titleView.setText(this.getResources().getString(R.string.Codeguide));

        //SetOnClickListener To Back Button
        backLayout.setOnClickListener(new ServicesHomeClickListener(ServicesCode.this));


        // The layout manager is in place before the request is enqueued, so it is ready whenever
        // the response brings data to the list.
        codeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        loadingHelper = new LoadingDialog(this);
        loadingHelper.setVisible(false);
        // Unlike the university category screen, no connectivity check is made first. A request is
        // sent on every onCreate, and its success or failure is left to the callback.
        ApiClient.getInstance().createService().GetAllOurServices().enqueue(new ServicesCodeCallback(ServicesCode.this));
    }
}
