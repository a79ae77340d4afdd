package app.core.main.listener.payment.channels;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

/**
 * Closes the payment dialog and opens Result whenever call(Object) is called. The argument is
 * ignored.
 */
public class PayResultCallback implements Action1 {

    public final BeinSportPay pay;

    public PayResultCallback(BeinSportPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object o) {
        pay.paymentHandler.dialog.dismiss();
        Intent intent = new Intent(pay, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
