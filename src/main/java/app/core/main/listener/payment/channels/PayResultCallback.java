package app.core.main.listener.payment.channels;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.lornevan.Activities.Result;

import h.h.b_2;

/**
 * Closes the payment dialog and opens Result whenever a(Object) is called. The argument is
 * ignored.
 */
public class PayResultCallback implements b_2 {

    public final BeinSportPay pay;

    public PayResultCallback(BeinSportPay pay) {
        this.pay = pay;
    }

    @Override
    public void a(Object o) {
        pay.paymentHandler.dialog.dismiss();
        Intent intent = new Intent(pay, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
