/*
 * Collects the landline in two inputs and leaves the request to the submit listener, which is
 * given this activity. onCreate only binds views, sets the title and copies the user ID and token
 * from the session. firstPart, secondPart and customerPhone are not assigned in this class.
 */
package com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drarotra.updown.listeners.UpDownStep1CategoriesClickListener;
import app.drarotra.updown.listeners.UpDownStep1SubmitClickListener;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * First step of the up/down flow: the customer's landline as gov code and number. The reply
 * (customer, account and promotions) opens UpDownStep2.
 */
public class UpDownStep1 extends BaseActivity {

    public LoadingDialog dialogHelper;
    public UserPreferences sessionHelper;
    public String userId;
    public String userToken;
    public LinearLayout backLayout;
    public TextView titleText;
    public EditText firstPartInput, secondPartInput;
    public Button submitButton;

    public String firstPart, secondPart;
    public String customerPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Language first, so the title set below is read in the saved language.
        prepareWindow();
        setContentView(R.layout.activity_up_down_step1);
        backLayout = (LinearLayout) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.titleToolbar);
        firstPartInput = (EditText) findViewById(R.id.govern_code);
        secondPartInput = (EditText) findViewById(R.id.tel_num);
        submitButton = (Button) findViewById(R.id.show_res);
        titleText.setText(getResources().getText(R.string.upgradeDown));
        dialogHelper = new LoadingDialog(this);
        sessionHelper = new UserPreferences(this);
        // userId and userToken are read once at creation for the requests made from this screen.
        userId = sessionHelper.getUserId();
        userToken = sessionHelper.getToken();

        backLayout.setOnClickListener(new UpDownStep1CategoriesClickListener(UpDownStep1.this));
        submitButton.setOnClickListener(new UpDownStep1SubmitClickListener(UpDownStep1.this));
    }
}
