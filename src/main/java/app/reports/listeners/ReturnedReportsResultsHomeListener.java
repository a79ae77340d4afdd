/*
 * Click handler on the returned-reports results screen that goes to Home. FLAG_ACTIVITY_CLEAR_TOP
 * lets Android finish every activity above an existing Home in the task, including the date form,
 * instead of adding another Home.
 */
package app.reports.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Reports.ReturnedReportsResults;

public class ReturnedReportsResultsHomeListener implements View.OnClickListener {

    public final ReturnedReportsResults results;

    public ReturnedReportsResultsHomeListener(ReturnedReportsResults activity) {
        this.results = activity;
    }

    @Override
    public void onClick(View v) {
        Intent navigateToHome = new Intent(results, Home.class);
        navigateToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        results.startActivity(navigateToHome);
    }
}
