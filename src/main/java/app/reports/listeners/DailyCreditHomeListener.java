/*
 * Click handler that leaves the daily-credit screen for Home. FLAG_ACTIVITY_CLEAR_TOP lets Android
 * finish the activities above an existing Home in the task rather than adding another Home.
 */
package app.reports.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Reports.DailyCredit;

public class DailyCreditHomeListener implements View.OnClickListener {

    public final DailyCredit credit;

    public DailyCreditHomeListener(DailyCredit activity) {
        this.credit = activity;
    }

    @Override
    public void onClick(View v) {
        Intent navigateToHome = new Intent(credit, Home.class);
        navigateToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        credit.startActivity(navigateToHome);
    }
}
