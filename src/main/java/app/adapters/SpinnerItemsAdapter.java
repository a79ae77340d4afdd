/*
 * Supplies a spinner with plain text rows built in code from a list of strings. getView draws the
 * closed spinner as a centred label with a down arrow after it. getDropDownView draws each
 * open-list row as a padded, vertically centred label. getItem returns the string and getItemId
 * returns the position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class SpinnerItemsAdapter extends BaseAdapter implements SpinnerAdapter {
    public ArrayList<String> items;
    public Context context;

    public SpinnerItemsAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override

    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // A new TextView is made on every call and convertView is never reused, so each row costs
        // a fresh view.
        TextView view = new TextView(context);
        view.setPadding(20, 10, 20, 5);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setText(items.get(position));
        view.setTextColor(Color.parseColor("#000000"));

        return view;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(10, 10, 10, 10);
        view.setTextSize(16);
        // Only the closed view gets the arrow drawable, placed at the end of the text; drop-down
        // rows have none.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
        view.setText(items.get(position));
        view.setTextColor(Color.parseColor("#000000"));
        return view;
    }
}
