/*
 * Collects a subscriber phone number for a BeIN Sport bill inquiry. It binds the phone field,
 * submit button and back row, and loads the stored user id and auth token into public fields.
 * Nothing here sends a request: the submit button is wired to InquirySubmitClick, which receives
 * this activity and so can reach phoneInput, userId and authToken.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Channels;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.core.main.listener.payment.channels.InquiryCategoryClick;
import app.core.main.listener.payment.channels.InquirySubmitClick;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class BeinSportInquiry extends BaseActivity {
  public LinearLayout backLayout;
  public LoadingDialog requestHandler;
  public Button showResultButton;
  public EditText phoneInput;
  public UserPreferences sessionManager;
  public String userId, authToken, phoneNumber;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bein_sport_inquiry);
    // عناصر واجهة المستخدم // UI elements initialization
    phoneInput = findViewById(R.id.phoneNum_Bein);
    showResultButton = findViewById(R.id.show_res_Bein);
    backLayout = findViewById(R.id.back);
    // إعداد شريط الأدوات // Toolbar setup
    TextView pageTitle = findViewById(R.id.titleToolbar);
    pageTitle.setText(getResources().getString(R.string.beinSport));

    // The credentials are read once in onCreate, so the listeners see the values that were stored
    // when the screen opened.
    sessionManager = new UserPreferences(this);
    userId = sessionManager.getUserId();
    authToken = sessionManager.getAuthToken();
    // معالجات النقر // Click listeners
    backLayout.setOnClickListener(new InquiryCategoryClick(BeinSportInquiry.this));
    showResultButton.setOnClickListener(new InquirySubmitClick(BeinSportInquiry.this));
  }

}
