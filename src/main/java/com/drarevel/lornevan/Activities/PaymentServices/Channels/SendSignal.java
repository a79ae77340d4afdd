/*
 * Takes a card number for sending a channel signal, and wires the submit button and back row to
 * listener objects built with this activity. It keeps the stored user id and auth token in public
 * fields next to channelCode "216", the code ChannelCategory checks for the send-signal card, so
 * the listener can read what it needs from the activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Channels;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.core.main.listener.payment.channels.SignalCategoryClick;
import app.core.main.listener.payment.channels.SignalSubmitClick;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class SendSignal extends BaseActivity {
  public LinearLayout backLayout;
  /**
   * Only sendButton is bound here. secondaryButton, progressDialog and the pending and subscriber
   * fields start null, so any code that reads them must assign them first.
   */
  public Button sendButton, secondaryButton;
  public EditText cardNumberInput;
  public LoadingDialog requestHandler;
  public Dialog progressDialog;
  public UserPreferences sessionManager;
  // رقم القناة // Channel id
  public String subscriberPhone, subscriberName, userId, authToken, channelCode = "216", pendingCode, pendingMessage, pendingResult;
  public boolean isSending;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_send_signal);
    backLayout = findViewById(R.id.back);
    sendButton = findViewById(R.id.enquirySend);
    cardNumberInput = findViewById(R.id.cardNumber);
    // إعداد شريط الأدوات // Toolbar setup
    TextView pageTitle = findViewById(R.id.titleToolbar);
    pageTitle.setText(getResources().getString(R.string.sendSignal));

    sessionManager = new UserPreferences(this);
    userId = sessionManager.getUserId();
    authToken = sessionManager.getAuthToken();
    // معالجات النقر // Click listeners
    backLayout.setOnClickListener(new SignalCategoryClick(SendSignal.this));
    sendButton.setOnClickListener(new SignalSubmitClick(SendSignal.this));

  }

}
