/*
 * Opens the GenericEnquiry screen from a payment screen with both clear flags set. It passes the
 * payment's service id, service name and fromWhere value as extras. The three values are read from
 * the payment's fields at click time.
 */
package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;

public class EnquiryOpenListener implements View.OnClickListener {

    public final GenericPayment genericPayment;

    public EnquiryOpenListener(GenericPayment genericPayment) {
        this.genericPayment=genericPayment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(genericPayment, GenericEnquiry.class);
        // Extra keys are case-sensitive: "ServiceID" here, not "keyR".
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ServiceID", genericPayment.serviceId);
        intent.putExtra("ServiceName", genericPayment.serviceName);
        intent.putExtra("fromWhere", genericPayment.fromWhere);
        genericPayment.startActivity(intent);
    }
}
