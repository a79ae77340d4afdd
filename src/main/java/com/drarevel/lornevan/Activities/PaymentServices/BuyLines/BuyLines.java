/*
 * Shows the request form for buying a new line from one network, chosen by the "key_card" intent
 * extra, and sets the toolbar title to match. After binding the views it reads the user id and
 * token from UserPreferences and, when online, asks ApiService.getNumbers for that network's
 * numbers, with the response going to LineRequestCallback. The request button and back row are
 * handed to listener objects built with this activity, so the state they need is kept in public
 * fields they can read and write.
 */
package com.drarevel.lornevan.Activities.PaymentServices.BuyLines;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.adapters.SpinnerItemsAdapter;
import app.bill.pricing.PricingItem;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.listener.payment.lines.LineBackClick;
import app.listener.payment.lines.LineRequestCallback;
import app.listener.payment.lines.LineRequestClick;
import app.network.ApiClient;
import app.network.ApiService;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class BuyLines extends BaseActivity  {
  public String message = "", resultCode, lineKey, lineTitle, userId, authToken;
  public Spinner linesSpinner;
  public TextView titleView;
  public EditText clientNameInput, nationalIdInput, serialInput;
  public Button requestButton, actionButton;
  public UserPreferences preferences;
  public ArrayList<PricingItem> lineList;
  public ArrayList<String> lineNames;
  public SpinnerItemsAdapter lineAdapter;
  public CardView linesCard;
  public ApiService billingService;
  public LinearLayout backLayout, progressLayout;
  public LoadingDialog requestHandler;
  public Dialog progressDialog;
  public Boolean isConnected;
  public String deviceId, sessionCode, stateCode, regionCode, branchCode, languageCode;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_buy_lines);
    // أدوات واجهة المستخدم // UI elements
    clientNameInput=findViewById(R.id.clientName);
    nationalIdInput=findViewById(R.id.nationalID);
    serialInput=findViewById(R.id.serial);
    linesSpinner=findViewById(R.id.spinnerLines);
    requestButton=findViewById(R.id.btnReqLine);
    progressLayout=findViewById(R.id.linProgress);
    linesCard=findViewById(R.id.cardLines);
    backLayout=findViewById(R.id.back);
    titleView=findViewById(R.id.titleToolbar);

    billingService = ApiClient.getInstance().createService();
    preferences = new UserPreferences(this);
    userId = preferences.getUserId();
    authToken = preferences.getAuthToken();
    Intent intent = getIntent();
    // lineKey must be present, because a switch on a null String throws NullPointerException. A
    // key other than the four cases leaves lineTitle null.
    lineKey = intent.getStringExtra("key_card");
    switch(lineKey) {
      case "vodafone":
        lineTitle = getResources().getString(R.string.lineVod);
        break;
      case "orange":
        lineTitle = getResources().getString(R.string.lineOrange);
        break;
      case "we":
        lineTitle = getResources().getString(R.string.lineWe);
        break;
      case "etisalat":
        lineTitle = getResources().getString(R.string.lineEtislat);
        break;
    }
    titleView.setText(lineTitle);
    // 🔌 Check for Internet Connectivity // 🔌 التحقق من الاتصال بالإنترنت
    ConnectivityHelper.init(getApplicationContext());
    if (ConnectivityHelper.instance.isConnected()) {
      // The same lineKey that picked the title is sent as the network selector, along with the
      // stored user id and token. enqueue returns at once and the callback runs later.
      billingService.getNumbers(userId,authToken,lineKey).enqueue(new LineRequestCallback(BuyLines.this));
    } else {
      Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
    }

    requestButton.setOnClickListener(new LineRequestClick(BuyLines.this));
    backLayout.setOnClickListener(new LineBackClick(BuyLines.this));
  }

}
