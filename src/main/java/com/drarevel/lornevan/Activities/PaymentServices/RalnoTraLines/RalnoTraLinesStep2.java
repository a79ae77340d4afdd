/*
 * Second step of the line reservation flow: it shows the national ID from the first step and lets
 * the user choose an area. The area names arrive as the string list extra AreasList and fill the
 * spinner through SpinnerItemsAdapter. The submit listener receives this activity and can read the
 * spinner choice, the ID and the session values through public fields. stores and selectedArea are
 * not assigned in this class.
 */
package com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.SpinnerItemsAdapter;
import app.model.store.StoreItem;
import app.ralnotra.ui.Step2BackListener;
import app.ralnotra.ui.Step2SubmitListener;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class RalnoTraLinesStep2 extends BaseActivity
{
    public TextView titleView, nationalIdView;
    public Button enquiryButton ;
    public LinearLayout backLayout ;
    public ArrayList<String> areaNames ;
    public ArrayList<StoreItem> stores ;
    public LoadingDialog loader ;
    public UserPreferences session ;
    public String accountId , nationalId , authToken, selectedArea;
    public Spinner areaSpinner ;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_flex_lines_step2);
        nationalIdView         = (TextView)  findViewById(R.id.text_National_ID);
        areaSpinner      = (Spinner)   findViewById(R.id.spinnerAreas);
        enquiryButton    = (Button)    findViewById(R.id.enquiryStep2);
        titleView        = (TextView)  findViewById(R.id.titleToolbar);
        backLayout       = (LinearLayout) findViewById(R.id.back);

        loader = new LoadingDialog(RalnoTraLinesStep2.this);
        titleView.setText(getResources().getString(R.string.ralnoTraLines));
        // If the launching intent has no AreasList extra, areaNames is null and is passed to the
        // adapter as is.
        areaNames = getIntent().getStringArrayListExtra("AreasList");
        nationalId = getIntent().getStringExtra("NationalID");
        nationalIdView.setText(nationalId);
        session = new UserPreferences(RalnoTraLinesStep2.this);
        accountId = session.getAccountId();
        authToken = session.getAuthToken();

        SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(RalnoTraLinesStep2.this, areaNames);
        areaSpinner.setAdapter(adapter);

        // Both listeners are attached last, after every field they can read has been assigned.
        enquiryButton.setOnClickListener(new Step2SubmitListener(this));
        backLayout.setOnClickListener(new Step2BackListener(this));
    }
}
