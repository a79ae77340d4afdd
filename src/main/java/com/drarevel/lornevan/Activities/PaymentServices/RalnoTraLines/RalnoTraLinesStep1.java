/*
 * First step of the line reservation flow: it collects a national ID and hands submission to a
 * listener class that receives this activity. The listener can reach the input, the loader and the
 * session's account id and auth token through public fields, which are all set before the handlers
 * are attached. pendingId and areaNames are not assigned in this class.
 */
package com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ralnotra.ui.Step1HomeListener;
import app.ralnotra.ui.Step1SubmitListener;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class RalnoTraLinesStep1 extends BaseActivity
{

    public EditText nationalIdInput;
    public Button enquiryButton ;
    public LinearLayout backLayout ;
    public TextView titleView ;
    public ArrayList<String> areaNames ;
    public LoadingDialog loader ;
    public UserPreferences session ;
    public String accountId , pendingId , authToken ;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_flex_lines_step1);
        nationalIdInput    = (EditText)  findViewById(R.id.edit_National_ID);
        enquiryButton      = (Button)    findViewById(R.id.enquiryStep1);
        titleView          = (TextView)  findViewById(R.id.titleToolbar);
        backLayout         = (LinearLayout) findViewById(R.id.back);

        // Created before the listeners are attached but not shown here, so any code that reaches
        // it through the public field gets a ready dialog.
        loader = new LoadingDialog(RalnoTraLinesStep1.this);
        titleView.setText(getResources().getString(R.string.ralnoTraLines));
        session = new UserPreferences(RalnoTraLinesStep1.this);
        accountId = session.getAccountId();
        authToken = session.getAuthToken();
        enquiryButton.setOnClickListener(new Step1SubmitListener(this));
        backLayout.setOnClickListener(new Step1HomeListener(this));
    }
}
