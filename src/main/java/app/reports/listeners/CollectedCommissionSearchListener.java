/*
 * Starts the collected-commission request when the search button is clicked and the device is
 * online. It turns both date pickers into month-day-year strings stored on the activity, blocks
 * the button, shows a fresh loading dialog and enqueues the call with CollectedCommissionCallback,
 * which dismisses that dialog and re-enables the button.
 */
package app.reports.listeners;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.SystemServices.Reports.CollectedCommission;
import com.drarevel.lornevan.R;

public class CollectedCommissionSearchListener implements View.OnClickListener {

    public final CollectedCommission commission;
    public CollectedCommissionSearchListener(CollectedCommission activity) {
        this.commission = activity;
    }

    @Override
    public void onClick(View v) {
        // init runs with the application context on every click, before
        // ConnectivityHelper.instance is read.
        ConnectivityHelper.init(commission.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            int year = commission.toDatePicker.getYear();
            int month = commission.toDatePicker.getMonth();
            int day = commission.toDatePicker.getDayOfMonth();
            // DatePicker months count from 0, hence the +1, and no zero padding is added, so month
            // index 0 and day 9 give a string starting "1-9-".
            commission.dateTo = (month + 1) + "-" + day + "-" + year;

            int yearF = commission.fromDatePicker.getYear();
            int monthF = commission.fromDatePicker.getMonth();
            int dayF = commission.fromDatePicker.getDayOfMonth();
            commission.dateFrom = (monthF + 1) + "-" + dayF + "-" + yearF;

            commission.searchButton.setClickable(false);
            // The dialog must be stored on the activity before enqueue, because the callback
            // dismisses it through commission.loadingDialog.
            commission.loadingDialog = new LoadingDialog(commission);
            commission.loadingDialog.show(false);
            ApiClient.getInstance().createService()
                    .getDailyPurchaseInvoice(commission.userId, commission.token, commission.dateFrom, commission.dateTo)
                    .enqueue(new CollectedCommissionCallback(commission));

        } else {
            Toast.makeText(commission, commission.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }


}
