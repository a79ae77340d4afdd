/*
 * Click handler on the category screen that opens the companies screen for gas bills, with billsID
 * "232" and the name from R.string.gasBills.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;
import com.drarevel.lornevan.R;

public class GasBillsClickListener implements View.OnClickListener {

    public final GeneralFacilitesCategory category;

    public GasBillsClickListener(GeneralFacilitesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {

        Intent companiesIntent = new Intent(category, GeneralFacilitiesCompanies.class);
        // "232" is the id that EnquirySubmitListener and EnquiryResponseCallback test in order to
        // read and forward a meter reading.
        companiesIntent.putExtra("billsID", "232");
        companiesIntent.putExtra("billsName",
                category.getResources().getString(R.string.gasBills));
        companiesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(companiesIntent);

    }
}
