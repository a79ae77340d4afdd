/*
 * Click handler on the notification list screen that starts Home with clear-top and clear-task
 * flags. This closes the screens stacked above an existing Home instance.
 */
package app.ui.notifications;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Notification.NotificationList;

public class ListHomeClickListener implements View.OnClickListener {
    private final NotificationList list;

    public ListHomeClickListener(NotificationList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent walletIntent = new Intent(list, Home.class);
        walletIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        list.startActivity(walletIntent);
    }
}
