/*
 * Click handler that sends the given activity back to the Home screen.
 */
package app.reports.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;

/**
 * Back control of the ticket and receipt screens: returns to Home.
 */
public class SupportHomeListener implements View.OnClickListener {

    public final Activity activity;

    public SupportHomeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent navigateToHome = new Intent(activity, Home.class);
        // CLEAR_TOP finishes the screens above an existing Home in this task instead of adding a
        // second Home on top.
        navigateToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(navigateToHome);
    }
}
