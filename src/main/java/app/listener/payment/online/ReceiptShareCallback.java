/*
 * Ends the online payment flow after the receipt step. `call` ignores its argument and works only
 * through the payment screen held since construction: it first drops that screen's loader dialog,
 * then uses the screen as the context that starts Result.
 */
package app.listener.payment.online;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

/**
 * Runs when the receipt bitmap has been sent: closes the printing dialog and opens Result.
 */
public class ReceiptShareCallback implements Action1 {
    public final PaymentOnlinePayment payment;

    public ReceiptShareCallback(PaymentOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void call(Object o) {
        payment.loader.dialog.dismiss();
        // The payment activity serves as the Context for the intent, so this must run while that
        // activity is still alive.
        Intent intent = new Intent(payment, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);
    }
}
