/*
 * Holds the broker announcement form. onCreate binds the form's inputs and pay button, picks the
 * toolbar title from the ServiceID extra, and loads the stored token and user id. The back and pay
 * buttons get listeners built with this activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Advertisment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.main.ui.payment.advertisement.AdvertisementBackListener;
import app.core.main.ui.payment.advertisement.AdvertisementPayListener;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class BrokerAdvertisements extends BaseActivity  {

    public LinearLayout backButton;
    public TextView titleView;
    public EditText nameInput;
    public EditText nationalIdInput;
    public EditText addressInput;
    public EditText lineTypeInput;
    public EditText numberInput;
    public EditText notesInput;
    public EditText subjectInput;
    public EditText formatInput;
    public EditText mobileInput;
    public EditText valueInput;

    public Button confirmButton;
    public Button payButton;

    public LoadingDialog progressDialog;

    public UserPreferences userInfo;
    public String serviceId;
    public String serviceTitle;
    public String userToken;
    public String userId;
    public boolean submitted;

    public String draftField1, draftField2, draftField3, draftField4, draftField5, draftField6, draftField7, draftField8, draftField9, draftField10, draftField11, draftField12, draftField13, draftField14;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_announcement);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        nameInput = findViewById(R.id.name_in_broker_announcments);
        nationalIdInput = findViewById(R.id.national_id_broker_announcements);
        lineTypeInput = findViewById(R.id.linetype_broker_announcment) ;
        numberInput = findViewById(R.id.number_broker_announcment);
        notesInput = findViewById(R.id.notes_broker_announcment);
        subjectInput = findViewById(R.id.subject_broker_announcment);
        formatInput = findViewById(R.id.advertisingformat_broker_announcment);
        mobileInput = findViewById(R.id.mob_num_broker_announcment);
        valueInput = findViewById(R.id.value_broker_announcment);

        payButton = findViewById(R.id.pay_broker_announcment);
        addressInput = findViewById(R.id.address_broker_announcements);

        serviceId = getIntent().getStringExtra("ServiceID");

        // 23 and 24 are the same numbers Broker uses to decide which card to show. Any other id
        // leaves serviceTitle null, so the toolbar title is set from null.
        if (serviceId.equals("23")){
            serviceTitle = "الوسيط لمراكز الاسكندريه فقط";
        }else if (serviceId.equals("24")){

            serviceTitle = "اعلانات الوسيط";
        }



        titleView.setText(serviceTitle);

        // The token and id are loaded here, before the listeners are attached, so they are already
        // set when either button is pressed.
        userInfo = new UserPreferences(this);
        userToken = userInfo.getUserToken();
        userId = userInfo.getUserId();

        // Both listeners receive this activity, whose public input fields, serviceId and
        // credentials are all assigned above before a click can reach them.
        backButton.setOnClickListener(new AdvertisementBackListener(this));
        payButton.setOnClickListener(new AdvertisementPayListener(this));
    }
}
