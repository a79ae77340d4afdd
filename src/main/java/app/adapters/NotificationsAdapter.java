/*
 * Shows stored ContactInfo notifications as a list of titles and passes a tapped one to the
 * NotificationSelectListener given at construction. Each bind fills the title from the item's
 * address and gives the row layout a NotificationItemClickListener with this adapter and position,
 * which reads items and listener back from here on click. Unlike the adapters that cast their
 * context, this one takes the listener explicitly, so any object implementing the interface can
 * receive the selection.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ContactInfo;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * Stored notifications list adapter; a tap hands the title and description to the host.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {

    public ArrayList<ContactInfo> items;
    public NotificationSelectListener listener;

    public NotificationsAdapter(ArrayList<ContactInfo> items, NotificationSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from the parent's context means the adapter needs no Context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // The title is stored in the address field.
        holder.titleView.setText(items.get(position).getAddress());
        holder.itemLayout.setOnClickListener(new NotificationItemClickListener(this, position));
    }

    /**
     * Interface implemented by the host activity
     */
    public interface NotificationSelectListener {
        /**
         * Receives the item's address as display and its description as the second argument.
         */
        void onSelect(String display, String description);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout itemLayout;

        public NotificationViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.notificationTitle);
            itemLayout = view.findViewById(R.id.notificationItem);
        }
    }
}
