/*
 * Confirms payment on click. It makes the payment's loading dialog non-cancelable and calls
 * payInvoice, choosing the first argument by service id. loadingDialog must already be non-null,
 * or the first statement throws NullPointerException before any payment call is made.
 */
package app.payment.handlers;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;

public final class PaymentConfirmListener implements View.OnClickListener {
    public final GenericPayment payment;

    @Override
    public final void onClick(View view) {
        GenericPayment genericPayment = this.payment;
        genericPayment.loadingDialog.setCancelable(Boolean.valueOf(false));
        // Service "881" sends phone in the first slot instead of customerPhone. All other arguments
        // are the same.
        if (genericPayment.serviceId.equals("881")) {
            genericPayment.payInvoice(genericPayment.phone, genericPayment.param1, genericPayment.param2, genericPayment.param3, genericPayment.param4, genericPayment.cprId);
        } else {
            genericPayment.payInvoice(genericPayment.customerPhone, genericPayment.param1, genericPayment.param2, genericPayment.param3, genericPayment.param4, genericPayment.cprId);
        }
    }

    public PaymentConfirmListener(GenericPayment genericPayment) {
        this.payment = genericPayment;
    }
}
