/*
 * Shows the signed-in user's profile screen. It reads the auth token, user id and name from
 * UserPreferences and shows the name at once. When the device is online, it requests the user's
 * data over the network with the id and token and hands the reply to a ProfileUpdateCallback built
 * with this activity. When offline, it hides the progress bar and shows a not-connected toast
 * instead. Back and change-password taps go to listener objects that also receive the activity.
 */
package com.drarevel.lornevan.Activities.SystemServices.Setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.listener.services.setting.ChangePasswordListener;
import app.listener.services.setting.ProfileBackListener;
import app.listener.services.setting.ProfileUpdateCallback;

import app.network.ApiClient;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class ProfileUser extends BaseActivity {

    /**
     * initView finds nameText, emailText, phoneText and titleText, but only nameText and titleText
     * get text here.
     */
    public TextView nameText, emailText, phoneText, titleText;
    public Button changePasswordButton, saveButton;
    public LinearLayout backLayout ;

    public static final int code = 0 ;
    public ProgressBar progressBar;
    public RelativeLayout profileLayout;
    /**
     * The three password fields, saveButton, userEmail, userPhone, userAddress, loadingDialog and
     * connectionState are never assigned in this class.
     */
    public EditText oldPasswordField ;
    public EditText newPasswordField ;
    public EditText confirmPasswordField ;

    public String userName ;

    public String authToken;
    public String userId ;
    public String userEmail;
    public String userPhone;
    public String userAddress ;

    public Dialog loadingDialog;
    public LoadingDialog connectionState ;
    public UserPreferences userPreferences ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_user);

        initView();


    }
    //initialize views
    private void initView() {

        nameText = findViewById(R.id.nameNav);
        emailText = findViewById(R.id.emailNav);
        phoneText = findViewById(R.id.phoneNav);
        changePasswordButton = findViewById(R.id.changePassword);

        progressBar = findViewById(R.id.progressProfile);
        profileLayout = findViewById(R.id.layoutProfile);
        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back) ;


        titleText.setText(getResources().getString(R.string.change_password));

        userPreferences = new UserPreferences(ProfileUser.this);
        authToken = userPreferences.getAuthToken();
        userId = userPreferences.getUserId() ;
        userName = userPreferences.getUserName();
        nameText.setText(userName);

        // Called with the application context, before ConnectivityHelper.networkState is read on
        // the next line.
        ConnectivityHelper.init(getApplicationContext());

        //check if user connect to internet to get some user's info
        if (ConnectivityHelper.networkState.isOnline()) {
            // The progress bar is left visible here; in this class only the offline branch hides
            // it.
            getUserData(userId, authToken);
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(ProfileUser.this, getResources().getString(R.string.notConnect), Toast.LENGTH_SHORT).show();
        }

        backLayout.setOnClickListener(new ProfileBackListener(ProfileUser.this));

        changePasswordButton.setOnClickListener(new ChangePasswordListener(ProfileUser.this));

    }


    //get user profile data over the network
    private void getUserData(String userId, String authToken) {

        ApiClient retrofitClient = ApiClient.getInstance();
        // enqueue returns at once and the callback runs when the request finishes, so initView
        // goes on to attach the listeners without waiting.
        retrofitClient.createService().getUserData(userId, authToken)
                .enqueue(new ProfileUpdateCallback(ProfileUser.this));
    }


}
