/*
 * Click handler that goes back from the enquiry screen to the companies screen for the same bill
 * type.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;

public class EnquiryToCompaniesListener implements View.OnClickListener {

    public final GeneralFacilitiesEnquiry enquiry;

    public EnquiryToCompaniesListener(GeneralFacilitiesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(enquiry, GeneralFacilitiesCompanies.class);
        // These are the same billsID and billsName keys the category listeners set when first
        // opening the companies screen.
        intent.putExtra("billsID", enquiry.billsId);
        intent.putExtra("billsName", enquiry.billsName);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(intent);
    }
}
