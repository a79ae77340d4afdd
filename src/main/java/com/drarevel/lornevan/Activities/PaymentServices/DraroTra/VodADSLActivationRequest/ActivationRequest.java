/*
 * Opens the activation request form. It binds the phone input and the area-code and line-type
 * spinners, and reads the user id and token from preferences. If the device is online, it shows
 * the progress layout and starts an asynchronous area-code request whose response goes to a
 * CategoriesCallback built with this activity; offline, it shows a short toast and sends no
 * request. Back and result clicks are delegated to listener objects that also receive this
 * activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.model.gov.AreaCodeItem;
import app.payment.line.LineTypeItem;
import app.network.ApiClient;
import app.payment.vodadsl.CategoriesCallback;
import app.payment.vodadsl.OpenCategoriesListener;
import app.payment.vodadsl.SubmitActivationListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.List;

public class ActivationRequest extends BaseActivity  {

    public TextView titleText;
    public LoadingDialog dialogHelper;
    public UserPreferences sessionHelper ;
    public String userId ;
    public String userToken ;
    public LinearLayout backLayout;
    public Spinner governCodeSpinner;
    /**
     * Neither list is assigned in this class; they are public fields of the activity that is
     * passed to the callback and listeners.
     */
    public  List<AreaCodeItem> itemsListOne;
    public  List<LineTypeItem> itemsListTwo;

    public EditText phoneInput ;


    public LinearLayout progressLayout;
    public CardView contentCard;

    public Button showResultButton;


    public Spinner lineTypeSpinner;

    public  String userIdTwo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_request);
        titleText = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        phoneInput = (EditText) findViewById(R.id.tel_num);
        showResultButton = (Button) findViewById(R.id.show_res);
        governCodeSpinner = (Spinner) findViewById(R.id.govern_code);
        lineTypeSpinner = (Spinner) findViewById(R.id.lineType);
        progressLayout = (LinearLayout) findViewById(R.id.layoutProgress);
        contentCard = (CardView) findViewById(R.id.layoutView);
        dialogHelper = new LoadingDialog(this);

        sessionHelper = new UserPreferences(this);
        userId = sessionHelper.getUserId();
        userToken = sessionHelper.getToken();
        titleText.setText(getResources().getString(R.string.vodDslActivation));
        // The helper is initialised with the application context before its static instance is
        // queried on the next line.
        ConnectivityHelper.init(getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The progress layout is made visible before the call is queued. enqueue returns at
            // once, so onCreate finishes while the request is still pending.
            progressLayout.setVisibility(View.VISIBLE);
            ApiClient.getInstance().createService().GetareaCodes()
                    .enqueue(new CategoriesCallback(this));
        } else {
            Toast.makeText(ActivationRequest.this
                    , getResources().getString(R.string.notConnect_internet)
                    ,Toast.LENGTH_SHORT).show();
        }

        backLayout.setOnClickListener(new OpenCategoriesListener(ActivationRequest.this));
        showResultButton.setOnClickListener(new SubmitActivationListener(ActivationRequest.this));

    }


}
