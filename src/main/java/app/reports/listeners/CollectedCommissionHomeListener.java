/*
 * Click handler that returns from the collected-commission screen to Home. FLAG_ACTIVITY_CLEAR_TOP
 * makes Android finish the activities above an existing Home in the task instead of stacking a new
 * one.
 */
package app.reports.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.SystemServices.Reports.CollectedCommission;

public class CollectedCommissionHomeListener implements View.OnClickListener {

    public final CollectedCommission commission;
    public CollectedCommissionHomeListener(CollectedCommission activity) {
        this.commission = activity;
    }

    @Override
    public void onClick(View v) {
        Intent navigateToHome = new Intent(commission, Home.class);
        navigateToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        commission.startActivity(navigateToHome);
    }
}
