/*
 * Feeds the home screen's menu RecyclerView from a list of NamedCount entries, each row showing
 * the entry's name and an icon. Binding also attaches a HomeItemClickListener to the row's card,
 * and that listener later reads the name back through this adapter and opens the matching screen
 * using callback.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.NamedCount;
import app.util.ActivityUtils;

import com.drarevel.lornevan.R;

import java.util.ArrayList;

/**
 * HOME activity menu options recycler list adapter
 */
public class HomeMenuAdapter extends RecyclerView.Adapter {
    public ArrayList<NamedCount> items;
    /**
     * The constructor leaves this null. Set it to the Home activity before rows can be clicked,
     * because HomeItemClickListener casts it to Home.
     */
    public HomeCallback callback;

    public HomeMenuAdapter(ArrayList<NamedCount> set) {
        items = set;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeMenuViewHolder homeMenuViewHolder = (HomeMenuViewHolder) holder;
        homeMenuViewHolder.titleView.setText(items.get(position).name);
        // The count field is passed as a drawable resource id, so it must hold one.
        homeMenuViewHolder.iconView.setImageResource(items.get(position).count);
        homeMenuViewHolder.cardView.setOnClickListener(new HomeItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ActivityUtils.inflateView(parent, R.layout.list_item_home, parent, false);
        return new HomeMenuViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    /**
     * Interface implemented by the host activity
     */
    public interface HomeCallback {
    }

    public class HomeMenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public LinearLayout cardView;

        public HomeMenuViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.ivPic);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            cardView = (LinearLayout) view.findViewById(R.id.cardRecycle);
        }
    }
}
