/*
 * Collects the inquiry input for one internet-bill service and sends the inquiry; the service id
 * and title come from the launching intent. InquirySubmitClickListener on the show button and the
 * static sendInquiry both work on this activity's public fields, and DraroTraInquiryCallback
 * handles the reply. Service "196" is the only one that shows an extra layout and sends
 * secondaryNumber as the bill number.
 */
package com.drarevel.lornevan.Activities.PaymentServices.DraroTra;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.ApiClient;
import app.lornevan.drarotra.CategoriesClickListener;
import app.lornevan.drarotra.InquirySubmitClickListener;
import app.lornevan.drarotra.DraroTraInquiryCallback;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class DraroTraInquiry extends BaseActivity {

    /**
     * sendInquiry reads these when it is called, so referenceNumber must hold the reference before
     * the request goes out. secondaryNumber starts as "", so it is never null there.
     */
    public String referenceNumber, serviceId;
    public String secondaryNumber = "";
    public TextView titleView;
    public LinearLayout backLayout, newWeLayout;
    public EditText governCodeField, telNumField,amountField;
    public Button  showButton;
    public String userId, userToken, title;
    public LoadingDialog billingHelper;
    public UserPreferences userSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_bills_inquiry);
        initializeViews();
        configureInterface();
        setupClickListeners();
    }
    private void initializeViews() {
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        governCodeField = findViewById(R.id.govern_code);
        telNumField = findViewById(R.id.tel_num);
        showButton = findViewById(R.id.show_res);
        amountField = findViewById(R.id.amountWe);
        newWeLayout = findViewById(R.id.linNewWe);
        billingHelper = new LoadingDialog(DraroTraInquiry.this);
        userSession = new UserPreferences(this);
        userId = userSession.getUserId();
        userToken = userSession.getUserToken();
        title = getIntent().getStringExtra("title");
        // The intent must carry this extra, because configureInterface and sendInquiry call equals
        // on it, which throws NullPointerException on null.
        serviceId = getIntent().getStringExtra("ServiceID");
    }
    private void configureInterface() {
        titleView.setText(title);
        // Only service "196" shows newWeLayout, and every other id hides it. This is the same id
        // as the manualNewWe card in DraroTraCategories.
        if (serviceId.equals("196")) {
            newWeLayout.setVisibility(View.VISIBLE);
        } else {
            newWeLayout.setVisibility(View.GONE);
        }
    }
    private void setupClickListeners() {
        backLayout.setOnClickListener(new CategoriesClickListener(this));
        showButton.setOnClickListener(new InquirySubmitClickListener(this));
    }
    /**
     * Static and given the activity. The reply goes to DraroTraInquiryCallback, so nothing is
     * returned here.
     */
    public static void sendInquiry(DraroTraInquiry inquiry) {
        // Stays "" for every service except "196", so all other services send an empty bill
        // number.
        String numberBill = "";
        if (inquiry.serviceId.equals("196")) {
            numberBill = inquiry.secondaryNumber;
        }
        // enqueue returns at once and the callback runs later. The user id and token were copied
        // once in initializeViews, so a session change after that is not seen here.
        ApiClient.getInstance().createService().getInvoiceWithShipping("v2", numberBill, inquiry.userId, inquiry.userToken, inquiry.serviceId, inquiry.referenceNumber, "")
                .enqueue(new DraroTraInquiryCallback(inquiry));
    }


}
