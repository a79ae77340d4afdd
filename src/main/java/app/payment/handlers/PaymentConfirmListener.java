package app.payment.handlers;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;

/**
 * Submits the payment. loadingDialog must already be set, for example by CostRequestClickListener,
 * or this throws NullPointerException.
 */
public final class PaymentConfirmListener implements View.OnClickListener {
    public final GenericPayment payment;

    @Override
    public final void onClick(View view) {
        GenericPayment genericPayment = this.payment;
        genericPayment.loadingDialog.setCancelable(Boolean.valueOf(false));
        // Service "881" sends primaryValue in the first slot instead of phone. All other arguments
        // are the same.
        if (genericPayment.serviceId.equals("881")) {
            genericPayment.submitPayment(genericPayment.primaryValue, genericPayment.area, genericPayment.shippingValue, genericPayment.param1Value, genericPayment.param2Value, genericPayment.param3Value);
        } else {
            genericPayment.submitPayment(genericPayment.phone, genericPayment.area, genericPayment.shippingValue, genericPayment.param1Value, genericPayment.param2Value, genericPayment.param3Value);
        }
    }

    public PaymentConfirmListener(GenericPayment genericPayment) {
        this.payment = genericPayment;
    }
}
