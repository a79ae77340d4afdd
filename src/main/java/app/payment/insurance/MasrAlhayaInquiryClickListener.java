/*
 * Click handler on the PayMasrAlhayaInsurances screen that goes back to InquiryInsurances. It
 * sends the current service name and ID as extras so the inquiry reopens for the same service.
 */
package app.payment.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;

public class MasrAlhayaInquiryClickListener implements View.OnClickListener {
    public final PayMasrAlhayaInsurances activity;

    public MasrAlhayaInquiryClickListener(PayMasrAlhayaInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryInsurances.class);
        i.putExtra("ServiceName", activity.serviceName);
        i.putExtra("ServiceID", activity.serviceId);
        // CLEAR_TOP brings forward an existing InquiryInsurances instance and closes the screens
        // above it.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
