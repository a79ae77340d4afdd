/*
 * Click handler on PayInsurances that goes back to InquiryInsurances. It sends the current service
 * name and ID as extras so the inquiry reopens for the same service, and CLEAR_TOP closes the
 * screens above an existing instance.
 */
package app.payment.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayInsurances;

public class PayInsurancesInquiryClickListener implements View.OnClickListener {
    public final PayInsurances activity;

    public PayInsurancesInquiryClickListener(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryInsurances.class);
        i.putExtra("ServiceName", activity.serviceName);
        i.putExtra("ServiceID", activity.serviceId);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
