/*
 * Returns from the enquiry screen to the government services list when clicked, without passing
 * any extras.
 */
package app.payment.government;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesCategory;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesEnquiry;

/**
 * Goes back from the enquiry screen to the services list screen
 */
public class OpenCategoryClickListener implements View.OnClickListener {

    public final GovernmentServicesEnquiry enquiry;

    public OpenCategoryClickListener(GovernmentServicesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(enquiry, GovernmentServicesCategory.class);
        // CLEAR_TOP finishes the enquiry screen and anything else above an existing list instance,
        // so going back does not stack list screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(intent);
    }
}
