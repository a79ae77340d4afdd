/*
 * Rebuilds the EnquiryOnlinePayment intent from the fields the payment screen received, so the
 * enquiry reopens for the same service when the bound view is clicked.
 */
package app.listener.payment.online;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;

/**
 * Returns to the enquiry screen of the same service, with the extras it reads.
 */
public class PaymentBackClickListener implements View.OnClickListener {
    public final PaymentOnlinePayment payment;

    public PaymentBackClickListener(PaymentOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(payment, EnquiryOnlinePayment.class);
        // Only these three values go back. The phone number, client number and bill details are
        // not passed, so the enquiry starts without them.
        intent.putExtra("serviceID", payment.serviceId);
        intent.putExtra("serviceName", payment.serviceName);
        intent.putExtra("containList", payment.containList);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);
    }
}
