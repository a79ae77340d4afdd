/*
 * Collects Orange DSL inquiry input under the title from the "title" intent extra, with
 * serviceCode fixed at "31". onCreate finds the views, reads the session user id and token, and
 * sets the title. It then attaches OrangeDslCategoriesClick to the back row and
 * OrangeDslInquiryClick to the show button. Both listeners get this activity, so they can read its
 * public fields.
 */
package com.drarevel.lornevan.Activities.PaymentServices.DraroTra;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lornevan.drarotra.OrangeDslCategoriesClick;
import app.lornevan.drarotra.OrangeDslInquiryClick;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class InquiryOrangeDSL extends BaseActivity {

    public LinearLayout backLayout;
    public EditText amountField, governCodeField, telNumField;
    public Button showButton;
    public TextView titleView;

    public String title;
    /**
     * Must stay "31", the id that DraroTraCategories checks when it hides the Orange DSL
     * card.
     */
    public String serviceCode = "31";
    public LoadingDialog billingHelper;
    public UserPreferences userSession;
    public String userId, userToken;

    public String accountNumber;

    public String customerName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_orange_dsl);
        initializeViews();
        configureDefaults();
        setupClickListeners();
    }
    private void initializeViews() {
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        governCodeField = findViewById(R.id.govern_code);
        telNumField = findViewById(R.id.tel_num);
        amountField = findViewById(R.id.amountOrange);
        showButton = findViewById(R.id.show_res);
        billingHelper = new LoadingDialog(InquiryOrangeDSL.this);
        userSession = new UserPreferences(this);
        // userId and userToken are copied once here, so a session change is not seen while this
        // screen stays open.
        userId = userSession.getUserId();
        userToken = userSession.getUserToken();
        // A missing "title" extra gives null, which setText in configureDefaults shows as empty
        // text.
        title = getIntent().getStringExtra("title");
    }
    private void configureDefaults() {
        titleView.setText(title);
    }
    private void setupClickListeners() {
        backLayout.setOnClickListener(new OrangeDslCategoriesClick(this));
        showButton.setOnClickListener(new OrangeDslInquiryClick(this));
    }
}
