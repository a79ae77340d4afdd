/*
 * Shows a ten-field form for a new center and a create button. onCreate binds the fields, creates
 * a UserPreferences session and stores the "typeOp" extra, then attaches the click listener built
 * with this activity. No field is read or checked in onCreate, and this screen binds no back row.
 */
package com.drarevel.lornevan.Activities.SystemServices.SellerService;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.listener.services.seller.CreateCenterClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Seller service "create a center". Home opens it with "typeOp" = "inSystem", Login
 * (CreateCenterListener) with "typeOp" = "outSystem". CreateCenterClickListener sends the form
 * (AgentData) and CreateCenterCallback handles the reply.
 */
public class CreateNewCenter extends BaseActivity {
    public TextView titleView;
    /**
     * Every input is bound by id below; findViewById returns null for any id missing from
     * activity_create_new_center.
     */
    public EditText userNameInput, passwordInput, centerNameInput, fullNameInput, emailInput, mobileInput,
            nationalIdInput, cityInput, governorateInput, villageInput;
    public Button createButton;
    public UserPreferences session;
    public LoadingDialog loadingDialog;
    /**
     * Read once in onCreate. It is null when the launching intent carries no "typeOp" extra.
     */
    public String typeOp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_center);
        titleView = findViewById(R.id.titleToolbar);
        titleView.setText(getResources().getString(R.string.createCenter));
        userNameInput = findViewById(R.id.newUserName);
        passwordInput = findViewById(R.id.newPassword);
        centerNameInput = findViewById(R.id.centerName);
        fullNameInput = findViewById(R.id.fullName);
        emailInput = findViewById(R.id.email);
        mobileInput = findViewById(R.id.mobile);
        nationalIdInput = findViewById(R.id.nationalId);
        cityInput = findViewById(R.id.city);
        governorateInput = findViewById(R.id.governorate);
        villageInput = findViewById(R.id.village);
        createButton = findViewById(R.id.createCenter);

        session = new UserPreferences(this);
        typeOp = getIntent().getStringExtra("typeOp");
        // Only the create button gets a listener, and it receives this activity, through which it
        // can reach every input, session, typeOp and loadingDialog.
        createButton.setOnClickListener(new CreateCenterClickListener(this));
    }
}
