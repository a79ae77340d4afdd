/*
 * An RxJava Action1 that closes the given payment screen by calling finish each time it is
 * invoked, and ignores the value it receives.
 */
package app.payment.handlers;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;
import rx.functions.Action1;

public class FinishOnResponseListener implements Action1 {
    public final GenericPayment genericPayment;

    @Override
    public void call(Object obj) {
        genericPayment.finish();
    }

    public FinishOnResponseListener(GenericPayment genericPayment) {
        this.genericPayment=genericPayment;
    }
}
