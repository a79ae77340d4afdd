/*
 * Shows the sign-in screen: it prefills credentials remembered in the private "userinfo"
 * preferences, starts the push-registration service, and gives each button or link to a listener
 * object built with this activity. The fields are public, so any helper given the activity can
 * reach the inputs and state. onResume runs after onCreate and on every return to the screen, and
 * decides whether to forward to Home or SendCode instead of staying here.
 */
package com.drarevel.lornevan.Activities.Authorization;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.sendcode.CreateCenterListener;
import app.auth.sendcode.LoginSubmitListener;
import app.auth.sendcode.PrivacyPolicySpan;
import app.auth.sendcode.ShowHintListener;
import app.auth.sendcode.StoragePermissionListener;
import app.auth.sendcode.TechSupportListener;

import app.helpers.ClockFormatter;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Notification.FCMRegistrationService;
import com.drarevel.lornevan.R;

public class Login extends BaseActivity {
    /**
     * Private mode keeps the "userinfo" file readable only by this app, and every preferences
     * lookup in this class passes it.
     */
    public static final int initialMode = Context.MODE_PRIVATE;

    public Button loginButton, updateButton, createAccountButton;
    public EditText userNameInput, passwordInput, centerIdInput;
    public LinearLayout technicalSupportLayout;
    public UserPreferences sessionManager;
    public LoadingDialog authHelper;
    public TextView androidIdView, termsLabel;
    public String androidId;
    public LinearLayout showIdLayout;
    public CheckBox savePassCheckBox;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);

        this.loginButton = (Button) this.findViewById(R.id.btn_login);
        this.updateButton = (Button) this.findViewById(R.id.btn_update);
        this.userNameInput = (EditText) this.findViewById(R.id.userName);
        this.passwordInput = (EditText) this.findViewById(R.id.password);
        this.centerIdInput = (EditText) this.findViewById(R.id.centerID);
        this.technicalSupportLayout = (LinearLayout) this.findViewById(R.id.technicalSupport);
        this.createAccountButton = (Button) this.findViewById(R.id.createAcc);
        this.showIdLayout = (LinearLayout) this.findViewById(R.id.showID);
        termsLabel = (TextView) this.findViewById(R.id.terms_and_conditions_label);
        this.androidIdView = (TextView) this.findViewById(R.id.androidID);
        this.savePassCheckBox = (CheckBox) this.findViewById(R.id.savePass);

        this.sessionManager = new UserPreferences(this);

        SharedPreferences sp = getSharedPreferences("userinfo", initialMode);
        // Prefill happens only when the "SaveData" flag is true. A missing key falls back to an
        // empty string, so an incomplete save leaves that input blank instead of failing.
        boolean login = sp.getBoolean("SaveData", false);
        if (login) {
            userNameInput.setText(sessionManager.context.getSharedPreferences("userinfo", initialMode).getString("UserNameSave", ""));
            passwordInput.setText(sessionManager.context.getSharedPreferences("userinfo", initialMode).getString("PasswordSave", ""));
            centerIdInput.setText(sessionManager.context.getSharedPreferences("userinfo", initialMode).getString("CenterIDSave", ""));
            savePassCheckBox.setChecked(true);
        }
        this.androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);


        // getStringExtra returns null when the launching intent has no "keyVersion", hence the
        // check. Only the exact value "update" reveals the update button, and any other value
        // leaves the layout's visibility unchanged.
        String vers = getIntent().getStringExtra("keyVersion");
        if (vers != null){
            if (vers.equals("update"))
                updateButton.setVisibility(View.VISIBLE);
        }


        //Start the registration service every time the login activity created
        this.startService(new Intent(this, FCMRegistrationService.class));

        this.updateButton.setOnClickListener(new StoragePermissionListener(this));
        this.createAccountButton.setOnClickListener(new CreateCenterListener(this));
        this.technicalSupportLayout.setOnClickListener(new TechSupportListener(this));
        this.loginButton.setOnClickListener(new LoginSubmitListener(this));
        showIdLayout.setOnClickListener(new ShowHintListener(this));

        SpannableString ss = new SpannableString(getResources().getString(R.string.agreeToTermsAndConditions));

        // Characters 58 through 71 of the resource text become the tappable span, because the end
        // index 72 is exclusive. The string must be at least 72 characters long or setSpan throws
        // IndexOutOfBoundsException, and if the wording changes, the link covers different words.
        // LinkMovementMethod below is what passes taps to the span.
        ss.setSpan(new PrivacyPolicySpan(this), 58, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsLabel.setText(ss);
        termsLabel.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {

        switch (permsRequestCode) {

            case 600:

                // Only request code 600 is handled. Android delivers empty result arrays when a
                // request is interrupted, so the length is checked before reading, and only the
                // first permission's result decides the outcome.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                    ClockFormatter.onPermissionGranted(this);

                }else{
                    Log.e("** permision","can't take it");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any session status other than "x" opens Home. With status "x", a stored
        // "receivedMessage" of exactly "No" opens SendCode. Any other value, including the empty
        // default, keeps the login screen.
        String isReceived = this.sessionManager.context.getSharedPreferences("userinfo", initialMode).getString("receivedMessage", "");
        if (!this.sessionManager.getSessionStatus().equals("x")) {
            startActivity(new Intent(this, Home.class));
        }
        else if (isReceived.equals("No")){
            startActivity(new Intent(this, SendCode.class));
        }

    }

}
