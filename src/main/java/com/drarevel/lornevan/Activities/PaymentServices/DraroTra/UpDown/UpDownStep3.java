/*
 * Third step of an up/down flow. It reads the customer phone, name, account number and promotion
 * key and value from the launching intent, and shows the promotion key. It then turns three JSON
 * extras (speed, limitation, duration) into option lists bound to three spinners. Each list is
 * parsed into a ValueKeyPair list plus a parallel list of key strings, and only the keys are
 * handed to the spinner adapters. The back and details clicks go to listener objects given this
 * activity, so the public fields are the state they share with it.
 */
package com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.SpinnerItemsAdapter;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.model.ValueKeyPair;
import app.drarotra.updown.listeners.UpDownStep3CategoriesClickListener;
import app.drarotra.updown.listeners.UpDownStep3SubmitClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep3 extends BaseActivity {

    public LoadingDialog dialogHelper;
    public UserPreferences sessionHelper ;
    public String userId ;
    public String userToken ;
    public LinearLayout backLayout;
    public Button detailsButton;

    public Spinner durationSpinner;
    public Spinner limitationSpinner;
    public Spinner speedSpinner;

    public TextView titleText;

    public String customerPhone;
    public String customerName ;
    public String promotionKey ;
    public TextView promotionText ;
    public String promotionValue ;
    public String accountNumber ;
    public String speedValue ;
    public String limitationValue ;
    public String durationValue ;

    public  ArrayList<ValueKeyPair> speedItems;
    public  ArrayList<ValueKeyPair> limitationItems;
    public  ArrayList<ValueKeyPair> durationItems;

    public  ArrayList<String> speedKeys;
    public  ArrayList<String> limitationKeys;
    public  ArrayList<String> durationKeys;
    /**
     * All setup happens here in one pass: views, session values, intent extras, then the three
     * spinners. The click listeners are attached last, after all three lists are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base activity preparation, done before the layout is set
        prepareWindow();
        setContentView(R.layout.activity_up_down_step3);
        backLayout = (LinearLayout) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.titleToolbar);
        durationSpinner = (Spinner) findViewById(R.id.spiner_duration);
        limitationSpinner = (Spinner) findViewById(R.id.spiner_limit);
        speedSpinner = (Spinner) findViewById(R.id.spiner_speed);
        detailsButton = (Button) findViewById(R.id.details_step);
        promotionText = (TextView) findViewById(R.id.valuePromotion);
        titleText.setText(getResources().getText(R.string.upgradeDown));
        dialogHelper = new LoadingDialog(this);
        sessionHelper = new UserPreferences(this);
        // User id and token are read once into fields when the screen is created.
        userId = sessionHelper.getUserId();
        userToken = sessionHelper.getToken();
        customerPhone = getIntent().getStringExtra("CustomerPhone");
        customerName = getIntent().getStringExtra("CustomerName");
        promotionKey = getIntent().getStringExtra("keyPromotion");
        promotionValue= getIntent().getStringExtra("valuePromotion");
        accountNumber= getIntent().getStringExtra("AccountNumber");
        // The view shows the promotion key, not its value; promotionValue is only kept in a field.
        promotionText.setText(promotionKey);

        // Each option list arrives as a JSON array of {"Key", "Value"} objects
        try {
            JSONArray item = new JSONArray(getIntent().getStringExtra("Adsl_Speed")) ;
            Log.e("** Adsl_Speed",item.toString());
            // Both lists are sized to the array length. Index i of speedItems and index i of
            // speedKeys come from the same JSON object, so the key at position p of speedKeys
            // belongs to speedItems.get(p).
            speedItems = new ArrayList<>(item.length());
            speedKeys = new ArrayList<>(item.length());

            for (int i=0 ;i<item.length();i++){
                ValueKeyPair valueKeyPair = new ValueKeyPair();
                JSONObject object = (JSONObject) item.get(i) ;
                valueKeyPair.key = object.getString("Key");
                valueKeyPair.value = object.getString("Value");

                speedItems.add(valueKeyPair);
                speedKeys.add(object.getString("Key"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("** err",e.toString());
        }

        SpinnerItemsAdapter speedAdapter =
                new SpinnerItemsAdapter(UpDownStep3.this,speedKeys  );
        speedSpinner.setAdapter(speedAdapter);


        // Limitation and duration follow the same parse-and-bind pattern with their own extras;
        // only the speed block logs the raw array and the error.
        try {
            JSONArray limitItem = new JSONArray(getIntent().getStringExtra("Adsl_Limitation")) ;

            limitationItems = new ArrayList<>(limitItem.length());
            limitationKeys = new ArrayList<>(limitItem.length());

            for (int i=0 ;i<limitItem.length();i++){
                ValueKeyPair valueKeyPaire = new ValueKeyPair();
                JSONObject obj = (JSONObject) limitItem.get(i) ;
                valueKeyPaire.key = obj.getString("Key");
                valueKeyPaire.value = obj.getString("Value");

                limitationItems.add(valueKeyPaire);
                limitationKeys.add(obj.getString("Key"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SpinnerItemsAdapter limitationAdapter =
                new SpinnerItemsAdapter(UpDownStep3.this,limitationKeys  );
        limitationSpinner.setAdapter(limitationAdapter);

        try {
            JSONArray durationItem = new JSONArray(getIntent().getStringExtra("Adsl_Duration")) ;

            durationItems = new ArrayList<>(durationItem.length());
            durationKeys = new ArrayList<>(durationItem.length());
            for (int i=0 ;i<durationItem.length();i++){
                ValueKeyPair valueKeyPair = new ValueKeyPair();
                JSONObject object = (JSONObject) durationItem.get(i) ;
                valueKeyPair.key = object.getString("Key");
                valueKeyPair.value = object.getString("Value");

                durationItems.add(valueKeyPair);
                durationKeys.add(object.getString("Key"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SpinnerItemsAdapter durationAdapter =
                new SpinnerItemsAdapter(UpDownStep3.this,durationKeys  );
        durationSpinner.setAdapter(durationAdapter);

        // Each listener receives this activity instance itself rather than copies of its fields.
        backLayout.setOnClickListener(new UpDownStep3CategoriesClickListener(UpDownStep3.this));
        detailsButton.setOnClickListener(new UpDownStep3SubmitClickListener(UpDownStep3.this));

    }

}
