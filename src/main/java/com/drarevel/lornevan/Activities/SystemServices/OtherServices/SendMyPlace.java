/*
 * Shows one button that sends the device location. onCreate reads the agent's id and token from
 * UserPreferences, creates the fused location client and asks for fine-location permission if it
 * is missing, then attaches the back and send listeners built with this activity.
 * onRequestPermissionsResult is not overridden here, so this activity itself takes no action when
 * permission is granted or refused.
 */
package com.drarevel.lornevan.Activities.SystemServices.OtherServices;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.ui.location.SendPlaceClickListener;
import app.ui.location.SendPlaceHomeClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

/**
 * Sends the shop's place (the last known location) to the server. SendPlaceClickListener sends it
 * and SendPlaceCallback handles the reply.
 */
public class SendMyPlace extends BaseActivity {
    public TextView titleView;
    public LinearLayout backButton;
    public Button sendButton;
    public FusedLocationProviderClient locationClient;
    public UserPreferences session;
    public LoadingDialog loadingDialog;
    /**
     * longitude and latitude are not set in onCreate; they stay null until code holding this
     * activity fills them.
     */
    public String userToken, userId, longitude, latitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_my_place);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        sendButton = findViewById(R.id.sendPlace);

        titleView.setText(getResources().getString(R.string.send_myPlace));

        session = new UserPreferences(this);
        userToken = session.getToken();
        userId = session.getUserId();
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1. The request does not block, so the listeners below are attached
            // whatever the answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

        backButton.setOnClickListener(new SendPlaceHomeClickListener(this));
        // The send listener gets this activity, through which it can reach locationClient, the
        // session values and loadingDialog.
        sendButton.setOnClickListener(new SendPlaceClickListener(this));
    }
}
