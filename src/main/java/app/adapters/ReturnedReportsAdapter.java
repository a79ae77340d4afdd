/*
 * Displays the returned operations report read-only, one row per ReturnedReportItem with note,
 * amount, status and action date. The holder finds the four text views once, and each bind copies
 * the item's fields into them; no click listeners are attached.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.returned.ReturnedReportItem;

import com.drarevel.lornevan.R;

import java.util.List;

/**
 * RecycleView adapter for the returned operations report.
 */
public class ReturnedReportsAdapter extends RecyclerView.Adapter {
    /**
     * Any List implementation works here; it is held by reference and its size sets the row count.
     */
    public List<ReturnedReportItem> items;

    public ReturnedReportsAdapter(List<ReturnedReportItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_returned_report, parent, false);
        return new ReturnedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReturnedViewHolder viewHolder = (ReturnedViewHolder) holder;
        ReturnedReportItem item = items.get(position);
        viewHolder.noteView.setText(item.getNote());
        // String.valueOf gives the amount as text, since TextView.setText(int) would treat an int
        // as a string resource id.
        viewHolder.amountView.setText(String.valueOf(item.getAmount()));
        viewHolder.statusView.setText(item.getStatus());
        viewHolder.dateView.setText(item.getActionDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ReturnedViewHolder extends RecyclerView.ViewHolder {
        public TextView noteView, amountView, statusView, dateView;

        public ReturnedViewHolder(View itemView) {
            super(itemView);
            noteView = (TextView) itemView.findViewById(R.id.returnedNote);
            amountView = (TextView) itemView.findViewById(R.id.returnedAmount);
            statusView = (TextView) itemView.findViewById(R.id.returnedStatus);
            dateView = (TextView) itemView.findViewById(R.id.returnedDate);
        }
    }
}
