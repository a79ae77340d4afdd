/*
 * Click handler on the services code screen that starts Home with clear-top and clear-task flags.
 * When Home is already in the task, clear-top closes the screens above it.
 */
package app.ui.services;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.CodeService.ServicesCode;

public class ServicesHomeClickListener implements View.OnClickListener {
    private final ServicesCode activity;

    public ServicesHomeClickListener(ServicesCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent homeIntent = new Intent(activity, Home.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(homeIntent);
    }
}
