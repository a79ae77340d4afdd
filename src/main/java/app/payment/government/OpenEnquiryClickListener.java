/*
 * Returns from the payment screen to the enquiry screen of the same service.
 */
package app.payment.government;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;

/**
 * Goes back from the payment screen to the enquiry screen of the same service
 */
public class OpenEnquiryClickListener implements View.OnClickListener {

    public final GovernmentServicesPay pay;

    public OpenEnquiryClickListener(GovernmentServicesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(pay, GovernmentServicesEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Name and id use the same "ServiceName" and "ServiceID" keys that EnquiryResponseCallback
        // puts on the intent for the pay screen, so the service identity is kept in both
        // directions.
        intent.putExtra("ServiceName", pay.serviceName);
        intent.putExtra("ServiceID", pay.serviceId);
        pay.startActivity(intent);
    }
}
