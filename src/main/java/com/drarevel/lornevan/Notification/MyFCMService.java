/*
 * Handles each incoming Firebase message by parsing its "message" data value as ContactInfo JSON.
 * It stores the address as title, plus the description, in the "Notification" table under the
 * saved user id. It then posts a notification on the "Default" channel; tapping it opens
 * NotificationDescription with the title and description. A failed insert is only logged, so the
 * notification is still shown. The fields are reassigned on every message.
 */
package com.drarevel.lornevan.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.database.DatabaseHelper;
import app.model.ContactInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.drarevel.lornevan.Activities.SystemServices.Notification.NotificationDescription;
import com.drarevel.lornevan.R;

public class MyFCMService  extends FirebaseMessagingService {

    public Gson gson;
    public DatabaseHelper databaseHelper ;
    public String userId ;
    public String lastMessage ;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        gson = new Gson();
        // A new helper is built for each message; insertDataNotification opens and closes its
        // database on each call.
        databaseHelper = new DatabaseHelper(MyFCMService.this);

        // A missing "userid" in the "userinfo" preferences gives "x", and the row is then stored
        // under that id.
        userId = getSharedPreferences("userinfo", MODE_PRIVATE).getString("userid","x") ;

        lastMessage = remoteMessage.getData().get("message");
        // The "message" field must hold ContactInfo JSON. When it is absent, contactInfo is null
        // and the message is skipped.
        ContactInfo contactInfo = gson.fromJson(lastMessage, ContactInfo.class);
        if (contactInfo == null) {
            return;
        }

        String title = contactInfo.getAddress() ;
        String description = contactInfo.getDescription() ;
        boolean success = insertDataNotification(userId, title, description);
        if (!success) {
            Log.e("** insert", "failed");

        } else {
            Log.e("** insert", "done");

        }

        Intent intent = new Intent(MyFCMService.this
                , NotificationDescription.class);
        intent.putExtra("titleNotification",title);
        intent.putExtra("descNotification",description);
        // If NotificationDescription is already in the task, the activities above it are closed
        // and it is started again with this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and notification id 0 are the same for every message, so each new message
        // replaces the one shown before; FLAG_UPDATE_CURRENT puts the new message's extras into the
        // shared PendingIntent, so a tap opens the message shown.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 ,
                intent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id "Default" must match the channel created below, or on API 26 and above
        // the notification is not shown. The text line shows the app name; the description travels
        // only in the intent.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Default")
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setContentText(getResources().getString(R.string.app_name))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26; creating one whose id already exists keeps
        // that channel's importance.
        if (Build.VERSION.SDK_INT>=26){

            NotificationChannel channel=new NotificationChannel("Default","Default channel",NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(0,notificationBuilder.build());


    }





    /**
     * Returns true when the row was inserted; each call opens a writable database and closes it
     * before returning.
     */
    private boolean insertDataNotification (String userId , String title , String dec){

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("userID", userId);
        contentValues.put("notificationTitle", title);
        contentValues.put("notificationDesc", dec);

        //insert result, -1 on failure
        long result = db.insert("Notification", null, contentValues);
        db.close();
        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }
}
