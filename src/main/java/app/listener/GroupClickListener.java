package app.listener;

import android.view.View;
import android.widget.ExpandableListView;

import com.drarevel.lornevan.Activities.Home;

public class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    private final Home home;

    public GroupClickListener(Home home) {
        this.home = home;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Not consumed: the list expands or collapses the group itself.
        return false;
    }
}
