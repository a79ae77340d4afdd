/*
 * Sends the daily-credit request when search is clicked and the device is online. The button is
 * blocked and a new loading dialog is stored on the activity before the request, since
 * DailyCreditCallback dismisses that dialog and re-enables the button. Both pickers are turned
 * into month-day-year strings, shown in the date labels, and sent with the user id and token.
 */
package app.reports.listeners;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.SystemServices.Reports.DailyCredit;
import com.drarevel.lornevan.R;

public class DailyCreditSearchListener implements View.OnClickListener {

    public final DailyCredit credit;

    public DailyCreditSearchListener(DailyCredit activity) {
        this.credit = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(credit.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            credit.searchButton.setClickable(false);
            credit.loadingDialog = new LoadingDialog(credit);
            credit.loadingDialog.show(false);

            int year = credit.fromDatePicker.getYear();
            int month = credit.fromDatePicker.getMonth();
            int day = credit.fromDatePicker.getDayOfMonth();

            // getMonth counts from 0, so the +1 gives the calendar month; with no padding, month
            // index 10 and day 3 give "11-3-" followed by the year.
            credit.dateFrom = (month + 1) + "-" + day + "-" + year;

            int yearf = credit.toDatePicker.getYear();
            int monthf = credit.toDatePicker.getMonth();
            int dayf = credit.toDatePicker.getDayOfMonth();

            credit.dateTo = (monthf + 1) + "-" + dayf + "-" + yearf;
            credit.fromDateText.setText(credit.dateFrom);
            credit.toDateText.setText(credit.dateTo);


            ApiClient.getInstance().createService()
                    .getRecentOperationHistory(credit.userId, credit.token, credit.dateFrom, credit.dateTo)
                    .enqueue(new DailyCreditCallback(credit));


        } else {
            // Offline, nothing is blocked and no dialog is shown, only the notConnect toast.
            Toast.makeText(credit, credit.getResources().getString(R.string.notConnect), Toast.LENGTH_SHORT).show();
        }

    }


}
