/*
 * Starts the payment request for the bill on the payment screen. When connected, it disables the
 * pay button and stores a new loading dialog on the screen, where ExhaustionPaymentCallback
 * dismisses it. It then enqueues the payment with the screen's user id, token, national id,
 * invoice amount, total, commission and patient name. "322" and the empty strings are sent as they
 * stand. Without a connection, only a toast appears.
 */
package app.tuition.exhaustion;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.lornevan.R;

public class ExhaustionPaymentSubmitListener implements View.OnClickListener {

    public final ExhaustionAbsencePayment payment;

    public ExhaustionPaymentSubmitListener(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        // init runs before instance is read, as in the inquiry submit listener.
        ConnectivityHelper.init(payment.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Disabled before the call so a second tap cannot send a second payment while this one
            // is pending.
            payment.payButton.setClickable(false);
            payment.loadingDialog = new LoadingDialog(payment);
            payment.loadingDialog.show(false);
            ApiClient.getInstance().createService().payMardFawry(payment.userId,
                    payment.userToken,
                    "322",
                    payment.nationalId,
                    "",
                    payment.invoiceAmount,
                    payment.totalAmount,
                    payment.commissionCost,
                    payment.patientName,
                    "",
                    "",
                    "").enqueue(new ExhaustionPaymentCallback(payment));
        } else {
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
