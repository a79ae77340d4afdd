/*
 * Builds the promotion choice from data passed by step 1 and hands the rest to listeners. onCreate
 * reads the customer fields from extras, parses the promotion list into two parallel lists,
 * promotionItems holding key and value pairs and promotionKeys holding only the keys for display,
 * and feeds the keys to the spinner. Because both lists are filled in the same loop, a spinner
 * position indexes the matching pair in promotionItems.
 */
package com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.SpinnerItemsAdapter;
import app.drarotra.updown.listeners.UpDownStep2BackClickListener;
import app.drarotra.updown.listeners.UpDownStep2SubmitClickListener;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.model.ValueKeyPair;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step of the up/down flow. It shows the customer from step 1 and fills the promotion
 * spinner from the "ArrayPromotions" JSON list of {"Key", "Value"} objects; the chosen promotion
 * asks the server for the speed, limitation and duration options of step 3.
 */
public class UpDownStep2 extends BaseActivity {

    public LoadingDialog dialogHelper;
    public UserPreferences sessionHelper;
    public String userId;
    public String userToken;
    public LinearLayout backLayout;
    public TextView titleText, customerNameText;
    public Spinner promotionSpinner;
    public Button submitButton;

    /**
     * Carried over from step 1's extras; each is null when its extra is missing.
     */
    public String customerPhone;
    public String customerName;
    public String accountNumber;

    public ArrayList<ValueKeyPair> promotionItems;
    public ArrayList<String> promotionKeys;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Language is applied before the layout is set.
        prepareWindow();
        setContentView(R.layout.activity_up_down_step2);
        backLayout = (LinearLayout) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.titleToolbar);
        customerNameText = (TextView) findViewById(R.id.client_name);
        promotionSpinner = (Spinner) findViewById(R.id.spiner_promotion);
        submitButton = (Button) findViewById(R.id.details_step);
        titleText.setText(getResources().getText(R.string.upgradeDown));
        dialogHelper = new LoadingDialog(this);
        sessionHelper = new UserPreferences(this);
        userId = sessionHelper.getUserId();
        userToken = sessionHelper.getToken();
        customerPhone = getIntent().getStringExtra("CustomerPhone");
        customerName = getIntent().getStringExtra("CustomerName");
        accountNumber = getIntent().getStringExtra("AccountNumber");
        customerNameText.setText(customerName);

        try {
            JSONArray item = new JSONArray(getIntent().getStringExtra("ArrayPromotions"));
            // Sized to the array length up front; for example
            // [{"Key":"A","Value":"1"},{"Key":"B","Value":"2"}] gives two pairs and the keys [A,
            // B], shown in that order.
            promotionItems = new ArrayList<>(item.length());
            promotionKeys = new ArrayList<>(item.length());
            for (int i = 0; i < item.length(); i++) {
                ValueKeyPair valueKeyPair = new ValueKeyPair();
                JSONObject object = (JSONObject) item.get(i);
                // getString throws JSONException when Key or Value is absent, which ends the loop;
                // entries added before that stay, so the spinner shows a shorter list.
                valueKeyPair.key = object.getString("Key");
                valueKeyPair.value = object.getString("Value");
                promotionItems.add(valueKeyPair);
                promotionKeys.add(object.getString("Key"));
            }
        } catch (JSONException e) {
            // Parse errors are only logged, and the screen carries on with whatever the lists hold
            // at that point.
            Log.e("** err", e.toString());
        }
        // The spinner shows only the keys; the values are kept in promotionItems.
        promotionSpinner.setAdapter(new SpinnerItemsAdapter(UpDownStep2.this, promotionKeys));

        backLayout.setOnClickListener(new UpDownStep2BackClickListener(UpDownStep2.this));
        submitButton.setOnClickListener(new UpDownStep2SubmitClickListener(UpDownStep2.this));
    }
}
