/*
 * Shows one notification's title and description, which the notification list passes as intent
 * extras, under a fixed notifications toolbar title. The back button is handled by a separate
 * listener that receives this activity.
 */
package com.drarevel.lornevan.Activities.SystemServices.Notification;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.notifications.DescriptionHomeClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class NotificationDescription extends BaseActivity {

    public LinearLayout back;
    public TextView descNotification;
    public TextView titleNotification;
    public TextView titleToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_description);

        //Create Controllers
        descNotification = findViewById(R.id.descNotification);
        titleNotification = findViewById(R.id.titleNotification);
        titleToolbar = findViewById(R.id.titleToolbar);
        back= findViewById(R.id.back);

        titleToolbar.setText(getResources().getString(R.string.notifications));

        Intent notification = getIntent();
        // These keys match the ones NotificationList.onSelect puts. An extra missing from the
        // intent comes back as null.
        String titleNfy = notification.getStringExtra("titleNotification");
        String descNfy = notification.getStringExtra("descNotification");

        //Set Notification Details to Views
        titleNotification.setText(titleNfy);
        descNotification.setText(descNfy);

        //SetOnClickListener To Back Button
        back.setOnClickListener(new DescriptionHomeClickListener(NotificationDescription.this));
    }
}
