/*
 * Collects the identifier for one online service before payment and, for some services, loads the
 * service's options first. onCreate reads the user id and token from UserPreferences and takes the
 * service id, its name and a containList flag from the launching intent. It then sets the input
 * label and keyboard type to match the service id. When containList is true and the device is
 * online, it shows a progress row and requests the service's online data, passing this activity to
 * EnquiryResponseCallback. Otherwise it shows the result card directly. The show button is handled
 * by ShowResultClickListener, which also receives this activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment;

import android.os.Bundle;
import android.text.InputType;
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
import app.listener.payment.online.EnquiryBackClickListener;
import app.listener.payment.online.EnquiryResponseCallback;
import app.listener.payment.online.ShowResultClickListener;
import app.model.servicelist.ServiceLine;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class EnquiryOnlinePayment extends BaseActivity {
    public TextView titleText ,nameLabel;
    public LinearLayout backLayout,progressLayout  , typesLayout , clientNumLayout;
    public Button showButton;
    public EditText phoneInput , clientNumberInput;
    /**
     * selectedType and clientNum start as empty strings rather than null, so code reading them
     * before the user chooses anything gets "".
     */
    public String serviceId, serviceName , serviceValue , userId  , selectedType = "" , clientNum = "" , userToken;
    public Spinner typesSpinner;
    public boolean containList ;
    public UserPreferences session;
    public LoadingDialog apiClient;
    public ArrayList<ServiceLine> billItems;
    public CardView resultCard;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_online_payment);

        // Init Views
        titleText = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout)findViewById(R.id.back) ;
        showButton = (Button)findViewById(R.id.show_res) ;
        phoneInput = (EditText)findViewById(R.id.txtNum) ;
        nameLabel = (TextView)findViewById(R.id.textName) ;
        progressLayout = (LinearLayout)findViewById(R.id.layoutProgress);
        resultCard = (CardView)findViewById(R.id.layoutView);
        typesLayout = (LinearLayout)findViewById(R.id.layoutTypes);
        clientNumLayout = (LinearLayout)findViewById(R.id.layoutClientNum);
        typesSpinner = (Spinner)findViewById(R.id.spinnerTypes);
        clientNumberInput = (EditText)findViewById(R.id.clientNumber);
        session = new UserPreferences(this);
        userId = session.getUserId();
        userToken = session.getUserToken();

        // The "serviceID" extra must be present. A switch on a null String throws
        // NullPointerException, and so would the equals call below.
        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");
        containList = getIntent().getBooleanExtra("containList",false);

        titleText.setText(serviceName);

        // For 237–239 the label changes and the input is limited to numbers. For 247 and 248 only
        // the label changes. Any other id keeps the label and input type from the layout.
        switch (serviceId){
            case "237":
                nameLabel.setText(getResources().getString(R.string.mobile_num));
                phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "238":
                nameLabel.setText(getResources().getString(R.string.fawryCode));
                phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case "239":
                nameLabel.setText(getResources().getString(R.string.registrationNumber));
                phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case "247":
                nameLabel.setText(getResources().getString(R.string.orderNum));
                break;
            case "248":
                nameLabel.setText(getResources().getString(R.string.payNum));
                break;
        }

        // Only service 342 needs the extra client-number row. The row is shown here and never
        // hidden again.
        if (serviceId.equals("342")){
            clientNumLayout.setVisibility(View.VISIBLE);
        }

        if (containList){
            // init runs before checker is read, so the check uses the application context rather
            // than this activity.
            ConnectivityHelper.init(getApplicationContext());
            if (ConnectivityHelper.checker.isConnected()){
                // The progress row is shown before the request is handed to the callback. The
                // result card stays hidden in this branch.
                progressLayout.setVisibility(View.VISIBLE);
                ApiClient.getInstance().createService().getOnlineServices(serviceId).enqueue(new EnquiryResponseCallback(this));
            }else {
                // When offline, no request is made, and neither the progress row nor the result
                // card is shown. The user only sees the toast.
                Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
            }
        }else {
            resultCard.setVisibility(View.VISIBLE);
        }



        // Init Listeners
        backLayout.setOnClickListener(new EnquiryBackClickListener(this));

        showButton.setOnClickListener(new ShowResultClickListener(this));
    }
}
