/*
 * Click handler on the processes-report results screen that goes back to the ProcessesReports date
 * form, not to Home. FLAG_ACTIVITY_CLEAR_TOP lets Android finish the results screen above an
 * existing form in the task instead of adding another form.
 */
package app.reports.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.SystemServices.Reports.ProcessesReports;
import com.drarevel.lornevan.Activities.SystemServices.Reports.ProcessesReportsResults;

public class ProcessesReportsResultsHomeListener implements View.OnClickListener {

    public final ProcessesReportsResults results;

    public ProcessesReportsResultsHomeListener(ProcessesReportsResults activity) {
        this.results = activity;
    }

    @Override
    public void onClick(View v) {
        Intent navigateToHome = new Intent(results, ProcessesReports.class);
        navigateToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        results.startActivity(navigateToHome);
    }
}
