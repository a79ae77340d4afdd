/*
 * Click handler that returns from the companies screen to the category screen.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;

public class CompaniesToCategoryListener implements View.OnClickListener {

    public final GeneralFacilitiesCompanies companies;

    public CompaniesToCategoryListener(GeneralFacilitiesCompanies companies) {
        this.companies = companies;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(companies, GeneralFacilitesCategory.class);
        // With CLEAR_TOP, if the category screen is already in this task, the activities above it
        // are closed and it is reused rather than stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        companies.startActivity(intent);
    }
}
