/*
 * Fetches the current Firebase instance-ID token in the background and stores it through
 * UserPreferences.saveToken. When the starting intent carries extras, it also saves the token
 * first if "refreshed" is true. In that case it also sets the "fireBaseToken" flag in the
 * "userinfo" preferences to false.
 */
package com.drarevel.lornevan.Notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.helpers.UserPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class FCMRegistrationService extends IntentService {


    public UserPreferences tokenManager;

    public FCMRegistrationService() {

        // The name given to the IntentService worker thread.
        super("payment");

    }

    @Override
    public void onHandleIntent(final Intent intent) {
        tokenManager = new UserPreferences(FCMRegistrationService.this);

        //this code runs when the token request completes
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                // On failure only the exception is logged and no token is stored.
                if (!task.isSuccessful()) {

                    Log.e("** err token", "getInstanceId failed", task.getException());
                } else {

                    // Get new Instance ID token
                    String token = task.getResult().getToken();
                    Log.d("** token ********** ", "received");
                    if (intent.getExtras() != null) {

                        // getBoolean returns false when the key is absent, so only an explicit
                        // true saves the token here.
                        if (intent.getExtras().getBoolean("refreshed")) {
                            tokenManager.saveToken(token);

                        }
                        tokenManager.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).
                                edit().putBoolean("fireBaseToken", false).apply();



                    }

                    boolean sendFireBaseToken = tokenManager.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getBoolean("sendFireBaseToken", false);

                    tokenManager.saveToken(token);


                }

            }

        });
    }
}
