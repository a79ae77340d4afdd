/*
 * Collects a OneCard purchase request: the user picks one of five fixed denominations from a
 * spinner and types a number and a phone. OneCardInquiryClickListener, given this whole activity,
 * performs the inquiry. The activity itself only builds the screen and loads the customer id and
 * token, and serviceId is fixed at "27".
 */
package com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.SpinnerItemsAdapter;
import app.payment.ui.HomeNavigationListener;
import app.payment.ui.OneCardInquiryClickListener;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class OneCardInquiry extends BaseActivity {

    public Spinner amountSpinner;
    public EditText numberField, phoneField;
    public Button inquiryButton;
    public LinearLayout backLayout;
    public TextView titleView;
    /**
     * This class never assigns these three fields.
     */
    public String pendingCode, pendingText, pendingRef;



    public LoadingDialog dialogHelper;
    /**
     * Fixed for this screen and readable by the listener, since it receives the activity.
     */
    public String serviceId = "27";
    public UserPreferences sessionInfo;

    public String customerId , secretKey;



    @Override
    public void onCreate(Bundle savedInstanceState) {





        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_card_inquiry);

        amountSpinner = findViewById(R.id.spinner_amount);
        numberField = findViewById(R.id.edit_num);
        phoneField = findViewById(R.id.edit_phone);
        inquiryButton = findViewById(R.id.inq_oneCard);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        titleView.setText(getResources().getString(R.string.OneCard));

        // Spinner positions follow this order, from 0 for the 70-point item to 4 for the 950-point
        // item. The points and price exist in this class only as label text: position 2, for
        // example, reads 440 points for 550 LE.
        ArrayList<String> items = new ArrayList<String>();
        items.add("OneCard-70 Points - 90 LE");
        items.add("OneCard-140 Points - 175 LE");
        items.add("OneCard-440 Points - 550 LE");
        items.add("OneCard-700 Points - 875 LE");
        items.add("OneCard-950 Points - 1200 LE");

        SpinnerItemsAdapter spinnerAdapter = new SpinnerItemsAdapter(this, items);

        amountSpinner.setAdapter(spinnerAdapter);

        sessionInfo =new UserPreferences(this);
        customerId = sessionInfo.getCustomerId();
        secretKey = sessionInfo.getToken();

        backLayout.setOnClickListener(new HomeNavigationListener(this));
        inquiryButton.setOnClickListener(new OneCardInquiryClickListener(this));


    }


}
