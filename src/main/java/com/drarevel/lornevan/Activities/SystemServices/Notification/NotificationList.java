/*
 * Shows the notifications stored in the local database for the user saved in preferences, or a
 * placeholder when there are none. onCreate reads the user ID, queries the database, and switches
 * the list, its card and the placeholder together. The adapter reports a tap through onSelect,
 * which opens the description screen with the notification's title and text as extras.
 */
package com.drarevel.lornevan.Activities.SystemServices.Notification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;

import app.adapters.NotificationsAdapter;
import app.database.DatabaseHelper;
import app.ui.notifications.ListHomeClickListener;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class NotificationList extends BaseActivity implements NotificationsAdapter.NotificationSelectListener {

    public LinearLayout back;
    public TextView titleToolbar;
    public CardView cardnotfy;
    public RecyclerView recycleNotification;
    public RelativeLayout layNoNotify;
    public String userId;

    @Override
    public void onSelect(String display , String description) {
        Intent toNotifications =new Intent(NotificationList.this,NotificationDescription.class);
        toNotifications.putExtra("titleNotification",display);
        toNotifications.putExtra("descNotification",description);
        toNotifications.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toNotifications);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        //User ID
        SharedPreferences settings = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        userId = settings.getString("userid", "x");

        //Create Controllers
        titleToolbar = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        recycleNotification= findViewById(R.id.recycleNotification);
        layNoNotify= findViewById(R.id.layNoNotify);
        cardnotfy = findViewById(R.id.cardnotfy);

        titleToolbar.setText(getResources().getString(R.string.notifications));

        DatabaseHelper database = new DatabaseHelper(this);
        // The count alone chooses which state is shown. The adapter then receives the list from a
        // second call to the same query.
        int nbNotifications = database.getNotificationsByUser(userId).size();
        if (nbNotifications>0) {
            // The adapter gets this activity as its select listener, so taps come back to
            // onSelect.
            NotificationsAdapter notificationsAdapter = new NotificationsAdapter(database.getNotificationsByUser(userId), NotificationList.this);
            recycleNotification.setAdapter(notificationsAdapter);
            ActivityUtils.setLinearLayoutManager(LinearLayoutManager.VERTICAL,false,recycleNotification);
            // All three views are set in both branches, so exactly one state shows: either the
            // list with its card, or the placeholder alone.
            recycleNotification.setVisibility(View.VISIBLE);
            layNoNotify.setVisibility(View.GONE);
            cardnotfy.setVisibility(View.VISIBLE);
        } else {
            recycleNotification.setVisibility(View.GONE);
            layNoNotify.setVisibility(View.VISIBLE);
            cardnotfy.setVisibility(View.GONE);
        }

        //SetOnClickListener To Back Button
        back.setOnClickListener(new ListHomeClickListener(NotificationList.this));
    }
}
