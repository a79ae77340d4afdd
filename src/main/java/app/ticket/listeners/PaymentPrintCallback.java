/*
 * RxJava Action1 that ignores the value it receives, dismisses payment.loadingDialog and opens the
 * Result screen. This closes loadingDialog, not dialogHelper, which is the dialog the pay request
 * uses.
 */
package app.ticket.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsPayment;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class PaymentPrintCallback implements Action1 {

    public final TicketsPayment payment;

    public PaymentPrintCallback(TicketsPayment payment) {
        this.payment = payment;
    }

    @Override
    public void call(Object value) {
        payment.loadingDialog.dialog.dismiss();
        Intent intent = new Intent(payment, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);
    }
}
