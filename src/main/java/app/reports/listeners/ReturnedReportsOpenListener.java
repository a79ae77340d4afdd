/*
 * Opens ReturnedReportsResults for the picked date range when the device is online. Each picker's
 * year, zero-based month and day become a month-day-year string with the month raised by 1. Both
 * strings are stored on the activity and handed over as intent extras, and no request is made
 * here.
 */
package app.reports.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;

import com.drarevel.lornevan.Activities.SystemServices.Reports.ReturnedReports;
import com.drarevel.lornevan.Activities.SystemServices.Reports.ReturnedReportsResults;
import com.drarevel.lornevan.R;

public class ReturnedReportsOpenListener implements View.OnClickListener {

    public final ReturnedReports reports;

    public ReturnedReportsOpenListener(ReturnedReports activity) {
        this.reports = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(reports.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            int year = reports.fromDatePicker.getYear();
            int month = reports.fromDatePicker.getMonth();
            int day = reports.fromDatePicker.getDayOfMonth();
            reports.dateFrom = (month + 1) + "-" + day + "-" + year;

            int tyear = reports.toDatePicker.getYear();
            int tmonth = reports.toDatePicker.getMonth();
            int tday = reports.toDatePicker.getDayOfMonth();
            reports.dateTo = (tmonth + 1) + "-" + tday + "-" + tyear;

            Intent navigateToResults = new Intent(reports, ReturnedReportsResults.class);
            // These extra keys are plain strings, so the results screen has to use the same
            // "dateto_new" and "datefrom_new" names to get the range.
            navigateToResults.putExtra("dateto_new", reports.dateTo);
            navigateToResults.putExtra("datefrom_new", reports.dateFrom);
            reports.startActivity(navigateToResults);
        } else {
            // Offline, the results screen stays closed and only the notConnect toast is shown.
            Toast.makeText(reports, reports.getResources().getString(R.string.notConnect), Toast.LENGTH_SHORT).show();
        }
    }
}
