/*
 * Collects Vodafone DSL inquiry input, a mobile number and an amount, under the title from the
 * "title" intent extra, with serviceCode fixed at "129". onCreate finds the views, reads the
 * session user id and token, and sets the title. It then attaches VodafoneDslCategoriesClick to
 * the back row and VodafoneDslInquiryClick to the show button. Both listeners get this activity,
 * so they can read its public fields.
 */
package com.drarevel.lornevan.Activities.PaymentServices.DraroTra;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lornevan.drarotra.VodafoneDslCategoriesClick;
import app.lornevan.drarotra.VodafoneDslInquiryClick;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class InquiryVodafoneDsl extends BaseActivity {

    public LinearLayout backLayout;
    public Button showButton;
    public EditText amountField, mobileNumField;
    public TextView titleView;

    public String title;
    /**
     * Must stay "129", the id that DraroTraCategories checks when it hides the Vodafone DSL
     * card.
     */
    public String serviceCode = "129";
    public LoadingDialog billingHelper;
    public UserPreferences userSession;
    public String userId, userToken;

    public String accountNumber;

    public String customerName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_vodafone_dsl);
        initializeViews();
        configureDefaults();
        setupClickListeners();
    }
    private void initializeViews() {
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        amountField = findViewById(R.id.amountDsl);
        mobileNumField = findViewById(R.id.mobileNum);
        showButton = findViewById(R.id.show_res);
        billingHelper = new LoadingDialog(InquiryVodafoneDsl.this);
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
        backLayout.setOnClickListener(new VodafoneDslCategoriesClick(this));
        showButton.setOnClickListener(new VodafoneDslInquiryClick(this));
    }

}
