/*
 * Routes a tap on a drawer child entry to the screen or action it names. The entry's label is
 * found through Home's groupList and groupChildren, then compared in turn against string
 * resources. The first match launches an activity through Home.launchActivity, opens a service by
 * key, asks for storage permission, or shows the search-by-code dialog. A matched entry closes the
 * drawer and reports the click as handled; a label with no match returns false and leaves the
 * drawer open.
 */
package app.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.CodeService.ServicesCode;
import com.drarevel.lornevan.Activities.SystemServices.OtherServices.LocationNearest;
import com.drarevel.lornevan.Activities.SystemServices.OtherServices.SendMyPlace;
import com.drarevel.lornevan.Activities.SystemServices.Reports.CollectedCommission;
import com.drarevel.lornevan.Activities.SystemServices.Reports.DailyCredit;
import com.drarevel.lornevan.Activities.SystemServices.Reports.ProcessesReports;
import com.drarevel.lornevan.Activities.SystemServices.Reports.ReturnedReports;
import com.drarevel.lornevan.Activities.SystemServices.Reports.Search;
import com.drarevel.lornevan.Activities.SystemServices.Setting.ChangeLanguage;
import com.drarevel.lornevan.Activities.SystemServices.Setting.ChangePrinter;
import com.drarevel.lornevan.Activities.SystemServices.Setting.ProfileUser;
import com.drarevel.lornevan.Activities.SystemServices.Support.OpenNewTicket;
import com.drarevel.lornevan.Activities.SystemServices.Support.ShowTickets;
import com.drarevel.lornevan.Activities.SystemServices.Support.UploadReceipts;
import com.drarevel.lornevan.R;

public class ChildClickListener implements ExpandableListView.OnChildClickListener {

    private final Home home;

    public ChildClickListener(Home home) {
        this.home = home;
    }

    /**
     * Two labels, credit transfer and agent credit, share service key 125, and the create-center
     * entry uses key 124. These keys go through openServiceByKey, which is also where
     * SearchByCodeListener sends a typed code.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Drawer entries are matched by their label, built in Home from the same string resources.
        String label = home.groupChildren.get(home.groupList.get(groupPosition)).get(childPosition).label;
        // Each branch fetches its string at click time, so a label matches only if it was built
        // from the same resources under the same language. The comparison is exact and
        // case-sensitive, and the first equal branch wins.
        if (label.equals(home.getResources().getString(R.string.new_report)))
            Home.launchActivity(home, ProcessesReports.class);
        else if (label.equals(home.getResources().getString(R.string.view_receipts)))
            Home.launchActivity(home, Search.class);
        else if (label.equals(home.getResources().getString(R.string.collected_commission)))
            Home.launchActivity(home, CollectedCommission.class);
        else if (label.equals(home.getResources().getString(R.string.dailyCredit)))
            Home.launchActivity(home, DailyCredit.class);
        else if (label.equals(home.getResources().getString(R.string.returnedReport)))
            Home.launchActivity(home, ReturnedReports.class);
        else if (label.equals(home.getResources().getString(R.string.Credit_transfer))
                || label.equals(home.getResources().getString(R.string.credit_agent)))
            home.openServiceByKey("125");
        else if (label.equals(home.getResources().getString(R.string.createCenter)))
            home.openServiceByKey("124");
        else if (label.equals(home.getResources().getString(R.string.change_password)))
            Home.launchActivity(home, ProfileUser.class);
        else if (label.equals(home.getResources().getString(R.string.change_language)))
            Home.launchActivity(home, ChangeLanguage.class);
        else if (label.equals(home.getResources().getString(R.string.change_type)))
            Home.launchActivity(home, ChangePrinter.class);
        else if (label.equals(home.getResources().getString(R.string.send_myPlace)))
            Home.launchActivity(home, SendMyPlace.class);
        else if (label.equals(home.getResources().getString(R.string.nearest_points_sale)))
            Home.launchActivity(home, LocationNearest.class);
        else if (label.equals(home.getResources().getString(R.string.uploadApp)))
            Home.requestStoragePermission(home);
        else if (label.equals(home.getResources().getString(R.string.Codeguide)))
            Home.launchActivity(home, ServicesCode.class);
        else if (label.equals(home.getResources().getString(R.string.searchByCode))) {
            // The typed code goes through the same switch as the code guide's codes.
            home.searchInput = new EditText(home);
            // The EditText is stored in Home.searchInput before the dialog shows, because
            // SearchByCodeListener reads the typed code from that field when Open is pressed. Each
            // new dialog replaces the field with its own EditText.
            new AlertDialog.Builder(home).setTitle(R.string.searchByCode).setView(home.searchInput)
                    .setPositiveButton(R.string.open_code, new SearchByCodeListener(home)).show();
        } else if (label.equals(home.getResources().getString(R.string.showTicket)))
            Home.launchActivity(home, ShowTickets.class);
        else if (label.equals(home.getResources().getString(R.string.Open_new_ticket)))
            Home.launchActivity(home, OpenNewTicket.class);
        else if (label.equals(home.getResources().getString(R.string.upload_receipts)))
            Home.launchActivity(home, UploadReceipts.class);
        else
            return false;
        // Reached only after a matched branch, so the drawer closes for every handled entry,
        // including the dialog entry, where the drawer closes behind the open dialog.
        home.drawerLayout.closeDrawers();
        return true;
    }
}
