/*
 * Sets up the first gigabytes screen and leaves every request to its listeners. onCreate binds the
 * views, reads the auth token and user ID from the session, and fills the area-code spinner from a
 * string array resource. The package spinner, its lists and adapter, the dialogs and the entered
 * values are not assigned in this class. The three listeners each get this activity and work
 * through its public fields.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Gigat;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.SpinnerItemsAdapter;
import app.helpers.ClockFormatter;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.packages.PackageItem;
import app.payment.gigat.handlers.EnquiryClickListener;
import app.payment.gigat.handlers.EnquiryConfirmClickListener;
import app.payment.gigat.handlers.HomeNavigationClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Gigabytes top-up for a landline: the area code and number first fetch the packages available
 * to the line; the chosen package is then enquired and paid on AddGigatPay.
 */
public class AddGigatEnquiry extends BaseActivity {
  public Spinner serviceSpinner, categorySpinner;
  public EditText numberInput;
  public Button showButton, submitButton;
  public LinearLayout backLayout, inputLayout, continueLayout;
  public TextView titleView;
  public LoadingDialog loadingDialog, progressDialog;
  public UserPreferences session;
  public ClockFormatter formatter;
  public String userToken, centerNumber, serviceName, numberText, selectedCode, phoneNumber;
  public ArrayList<String> itemNames;
  public ArrayList<PackageItem> providerList;
  public SpinnerItemsAdapter itemsAdapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // There is no prepareWindow call here; the saved language is still applied by
    // BaseActivity.onCreate.
    setContentView(R.layout.activity_add_gigat_enquiry);
    backLayout = findViewById(R.id.back);
    titleView = findViewById(R.id.titleToolbar);
    serviceSpinner = findViewById(R.id.spinnerGov_gigat);
    numberInput = findViewById(R.id.phoneNum_gigat);
    showButton = findViewById(R.id.show_packages_gigat);
    inputLayout = findViewById(R.id.layoutInput_gigat);
    continueLayout = findViewById(R.id.layoutContinue_gigat);
    categorySpinner = findViewById(R.id.spinnerPackages_gigat);
    submitButton = findViewById(R.id.enquiry_gigat);
    // The title comes from resources, read after the locale is set in super.onCreate.
    titleView.setText(getResources().getString(R.string.add_gigat));

    session = new UserPreferences(this);
    userToken = session.getAuthToken();
    centerNumber = session.getUserId();
    formatter = new ClockFormatter();
    // the landline area codes; the chosen one is sent with the number
    serviceSpinner.setAdapter(new SpinnerItemsAdapter(this,
        new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.gigat_area_codes)))));

    // Back goes through HomeNavigationClickListener; the show button and the enquiry button each
    // have their own listener, and both get the whole activity.
    backLayout.setOnClickListener(new HomeNavigationClickListener(this));
    showButton.setOnClickListener(new EnquiryClickListener(this));
    submitButton.setOnClickListener(new EnquiryConfirmClickListener(this));
  }
}
