/*
 * Back-navigation click on the payment screen that reopens the enquiry screen for the same
 * service. It passes the service name and ID that the category clicks originally supplied.
 */
package app.cylarel.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelPay;

public final class PayEnquiryClick implements View.OnClickListener {
    public final CylaRelPay pay;

    public PayEnquiryClick(CylaRelPay pay) {
        this.pay = pay;
    }

    @Override
    public final void onClick(View view) {
        CylaRelPay activity = this.pay;
        activity.getClass();
        Intent intent = new Intent(activity, CylaRelEnquiry.class);
        intent.putExtra("ServiceName", activity.serviceName);
        intent.putExtra("ServiceID", activity.serviceId);
        // Without NEW_TASK, CLEAR_TASK does not apply, and the enquiry activity launches within
        // the current task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
