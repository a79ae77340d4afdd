package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Option;

import com.drarevel.lornevan.R;

import java.util.HashMap;
import java.util.List;

/**
 * Two-level menu: groups gives the headers in order, and children maps each header Option to its
 * sub-options. Lookups use the Option itself as the HashMap key, so children must be keyed by the
 * same objects found in groups, or by ones equal under equals and hashCode.
 */
public class ExpandableMenuAdapter extends BaseExpandableListAdapter {
    /**
     * Menu home objects for headers, indexed by group position
     */
    public List<Option> groups;
    /**
     * Sub menu list for each parent header
     */
    public HashMap<Option, List<Option>> children;
    /**
     * parent activity context
     */
    public Context context;

    /**
     * Simple constructor to store values
     *
     * @param context  activity context
     * @param groups   top level menu objects
     * @param children sub menu objects
     */
    public ExpandableMenuAdapter(Context context, List<Option> groups, HashMap<Option, List<Option>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    /**
     * @param groupPosition group position of the selected
     * @param childPosition child position of the selected
     * @return child option at the given position
     */
    @Override
    public Option getChild(int groupPosition, int childPosition) {
        // This throws NullPointerException for a group that has no entry in children. The list
        // only asks for children when getChildrenCount is above zero.
        return this.children.get(this.groups.get(groupPosition)).get(childPosition);
    }

    /**
     * @param groupPosition of selected group
     * @param childPosition of selected group
     * @param isLastChild   the last child of group
     * @param convertView   views converted
     * @param parent        parent view group
     * @return list group child
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // take the data of child
        final String childText = getChild(groupPosition, childPosition).label;
        // iconRes holds the child's icon as a drawable resource id.
        final int imageIcon = getChild(groupPosition, childPosition).iconRes;
        // Convert the view
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated with no parent, so the root layout params from the XML are
            // dropped. Views passed back as convertView are reused, so text and icon are set again
            // on every call.
            convertView = inflater.inflate(R.layout.list_group_child, null);
        }
        // casting views
        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);
        ImageView iconImg = (ImageView) convertView
                .findViewById(R.id.imgChild);
        // append data
        txtListChild.setText(childText);
        iconImg.setImageResource(imageIcon);
        return convertView;

    }

    /**
     * @param groupPosition of list group
     * @return the size of sub children
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group missing from children counts as having zero children instead of failing.
        return this.children.get(this.groups.get(groupPosition)) == null ? 0 : this.children.get(this.groups.get(groupPosition)).size();
    }

    /**
     * @param groupPosition Selected group
     * @return Group item
     */
    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    /**
     * @return Group count
     */
    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    /**
     * @param groupPosition Selected group position
     * @param isExpanded    Expanded or not
     * @param convertView   view changed
     * @param parent        parent view group
     * @return Main list group
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // take group data
        String headerTitle = this.groups.get(groupPosition).label;
        // A reused header view keeps its old text until setText below overwrites it.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_header, null);
        }
        // Append header value
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);
        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions within their group, so the same id repeats across groups.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they do not stay with an item when the lists change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
