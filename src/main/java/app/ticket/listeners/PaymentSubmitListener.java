/*
 * Pay button handler for TicketsPayment. When the device is online it disables the button, puts a
 * new non-cancelable LoadingDialog in payment.dialogHelper and sends an asynchronous payMardFawry
 * request built from the payment screen's fields. PaymentResponseCallback handles the reply.
 */
package app.ticket.listeners;

import android.view.View;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsPayment;
import com.drarevel.lornevan.R;

import retrofit2.Call;

public class PaymentSubmitListener implements View.OnClickListener {
    public final TicketsPayment payment;

    public PaymentSubmitListener(TicketsPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.setContext(payment.getApplicationContext());
        if (ConnectivityHelper.connectivity.isConnected()) {
            // The button stays disabled until PaymentResponseCallback re-enables it after a
            // failure, an error reply or a bad response; after a successful payment it stays off.
            payment.payButton.setClickable(false);
            // dialogHelper must be set before enqueueing because both callback methods dismiss it
            // first.
            payment.dialogHelper = new LoadingDialog(payment);
            payment.dialogHelper.setCancelable(false);
            final Call<PayBill> call = ApiClient.getInstance().
                    createService().payMardFawry(payment.userId, payment.userToken,
                    payment.serviceId, payment.number, "",
                    payment.amount, payment.total,
                    payment.commission, payment.customerName, "",
                    "", "");
            call.enqueue(new PaymentResponseCallback(payment));

        } else {
            // When offline nothing is sent and the button keeps its current state.
            Toast.makeText(payment, payment.getResources().
                    getText(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
