/*
 * Reports a tapped notification to the adapter's host by reading the item at its bound position
 * when clicked, passing its address as the displayed title along with its description.
 */
package app.adapters;

import android.view.View;

import app.model.ContactInfo;

public class NotificationItemClickListener implements View.OnClickListener {

    public final NotificationsAdapter adapter;
    public final int position;

    public NotificationItemClickListener(NotificationsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ContactInfo notification = adapter.items.get(position);
        adapter.listener.onSelect(notification.getAddress(), notification.getDescription());
    }
}
