/*
 * Click handler on the notification description screen that opens Home with clear-top and
 * clear-task flags. When Home already sits in the task, clear-top closes the activities stacked
 * above it, this screen among them.
 */
package app.ui.notifications;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Notification.NotificationDescription;

public class DescriptionHomeClickListener implements View.OnClickListener {
    private final NotificationDescription description;

    public DescriptionHomeClickListener(NotificationDescription description) {
        this.description = description;
    }

    @Override
    public void onClick(View v) {
        Intent homeIntent = new Intent(description, Home.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        description.startActivity(homeIntent);
    }
}
