/*
 * Shows a list of ServiceItem entries in a RecyclerView, one row per item with the service name
 * and its id. onCreateViewHolder inflates code_service_list_item into a CodeServiceViewHolder,
 * which finds both text views once, and onBindViewHolder fills them from the item at the given
 * position.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.service.model.ServiceItem;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * Code services Recycle view adapter
 */
public class CodeServicesAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ServiceItem> items;

    public CodeServicesAdapter(Context context, ArrayList<ServiceItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without
        // attaching the row, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.code_service_list_item, parent, false);
        return new CodeServiceViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CodeServiceViewHolder serviceViewHolder = (CodeServiceViewHolder) holder;
        serviceViewHolder.nameView.setText(items.get(position).getServiceName());
        // Concatenating with an empty string turns the id into text, so setText gets a
        // CharSequence and never a number it could read as a resource id.
        serviceViewHolder.idView.setText("" + items.get(position).getServiceId());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CodeServiceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, idView;

        public CodeServiceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.ServiceName);
            idView = (TextView) itemView.findViewById(R.id.ServiceId);
        }
    }
}
