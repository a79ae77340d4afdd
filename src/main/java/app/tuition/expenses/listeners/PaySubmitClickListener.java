/*
 * Sends the bill payment when the pay button is clicked. If the device is online, it disables the
 * button, makes the activity's loading dialog non-cancelable, sends the activity's stored account,
 * amount and cost fields with the service ID, and passes the reply to PayResponseCallback, which
 * re-enables the button on errors. If offline, it only shows a toast.
 */
package app.tuition.expenses.listeners;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.lornevan.R;

public class PaySubmitClickListener implements View.OnClickListener {
    /**
     * The activity that supplies the request fields; its loadingHelper must already exist, because
     * the response callback dismisses its dialog.
     */
    public final UniversityExpensesPay pay;

    public PaySubmitClickListener(UniversityExpensesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        // Initialize the helper with the application context before its static connectivity field
        // is read below.
        ConnectivityHelper.init(pay.getApplicationContext());
        // When offline, the button stays clickable, so the user can retry.
        if (ConnectivityHelper.connectivity.isConnected()) {
            // Disable the pay button to prevent multiple clicks
            pay.payExpenses.setClickable(false);

            // Start the loading dialog, non-cancelable
            pay.loadingHelper.setCancelable(Boolean.FALSE);

            // Prepare the bill charge request and initiate the API call
            ApiClient.getInstance().createService().payMardFawry(
                    pay.userId,
                    pay.userToken,
                    "293",
                    pay.connectionNumber,
                    "",
                    pay.amountService,
                    pay.totalCost,
                    pay.commCost,
                    "",
                    "",
                    "",
                    pay.ServiceID).enqueue(new PayResponseCallback(pay));
        } else {
            // Show a message indicating no internet connection
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
