/*
 * Click handler that takes the processes-reports screen back to Home. FLAG_ACTIVITY_CLEAR_TOP
 * makes Android finish the activities above an existing Home in the task instead of stacking a new
 * one.
 */
package app.reports.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Reports.ProcessesReports;

public class ProcessesReportsHomeListener implements View.OnClickListener {

    public final ProcessesReports reports;

    public ProcessesReportsHomeListener(ProcessesReports activity) {
        this.reports = activity;
    }

    @Override
    public void onClick(View v) {
        Intent navigateToHome = new Intent(reports, Home.class);
        navigateToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        reports.startActivity(navigateToHome);
    }
}
