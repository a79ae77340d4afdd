package app.payment.handlers;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;

/**
 * Closes the payment screen whatever the payload. obj is ignored.
 */
public class FinishOnResponseListener implements h.h.b_2 {
    public final GenericPayment genericPayment;

    @Override
    public void a(Object obj) {
        genericPayment.finish();
    }

    public FinishOnResponseListener(GenericPayment genericPayment) {
        this.genericPayment=genericPayment;
    }
}
