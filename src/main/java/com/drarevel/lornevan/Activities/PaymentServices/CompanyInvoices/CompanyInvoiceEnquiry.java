/*
 * Sets up the company-invoice enquiry screen: it binds the phone field and the enquiry button,
 * reads the account id and user token from UserPreferences into public fields, and gives the back
 * bar and the enquiry button listeners built with this activity, through which those listeners can
 * reach the fields. phoneNumber and progressDialog are not assigned here and stay null until other
 * code sets them.
 */
package com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.invoices.listeners.CompanyInvoiceEnquiryHomeListener;
import app.payment.invoices.listeners.CompanyInvoiceEnquirySubmitListener;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class CompanyInvoiceEnquiry extends BaseActivity {

    public LinearLayout back;
    public Button enquiry;
    public EditText phone;
    public String accountId, secretKey;
    public String phoneNumber;
    public LoadingDialog progressDialog;


    public UserPreferences userPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_invoice);

        phone = findViewById(R.id.phone_company);
        enquiry = findViewById(R.id.enquiry_invoice);
        back = findViewById(R.id.back);
        TextView textView = findViewById(R.id.titleToolbar);
        textView.setText(getResources().getString(R.string.companyInvoices));

        userPreferences = new UserPreferences(CompanyInvoiceEnquiry.this);
        // Both values are read once in onCreate, so a change to the stored preferences after this
        // point is not seen by this screen.
        accountId = userPreferences.getAccountId();
        secretKey = userPreferences.getUserToken();

        back.setOnClickListener(new CompanyInvoiceEnquiryHomeListener(this));
        enquiry.setOnClickListener(new CompanyInvoiceEnquirySubmitListener(this));

    }


}
