/*
 * Click handler that goes back from the pay screen to the enquiry screen, passing title, service
 * and bill-type extras.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;

public class PayToEnquiryListener implements View.OnClickListener {

    public final GeneralFacilitiesPay pay;

    public PayToEnquiryListener(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pay, GeneralFacilitiesEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("title", pay.title);
        // Intent keys are case-sensitive, so this "serviceID" key is distinct from the "serviceId"
        // key EnquiryResponseCallback puts for the pay screen.
        intent.putExtra("serviceID", pay.serviceId);
        intent.putExtra("billsID", pay.billsId);
        intent.putExtra("billsName", pay.billsName);
        pay.startActivity(intent);
    }
}
