/*
 * Click handler that opens the notification list from Home. The intent carries no extras or flags,
 * so the list is pushed on top of Home and Back returns there.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Notification.NotificationList;

public class NotificationClickListener implements View.OnClickListener {

    private final Home home;

    public NotificationClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent notifications = new Intent(home, NotificationList.class);
        home.startActivity(notifications);
    }
}
