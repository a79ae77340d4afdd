/*
 * Click handler that leaves the invoice search screen for Home. FLAG_ACTIVITY_CLEAR_TOP makes
 * Android finish the activities above an existing Home in the task instead of stacking another
 * one.
 */
package app.reports.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Reports.Search;

public class SearchHomeListener implements View.OnClickListener {

    public final Search search;

    public SearchHomeListener(Search activity) {
        this.search = activity;
    }

    @Override
    public void onClick(View v) {
        Intent navigateToHome = new Intent(search, Home.class);
        navigateToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        search.startActivity(navigateToHome);
    }
}
