/*
 * Click handler on the category screen that opens the companies screen for water bills, with
 * billsID "234" and the name from R.string.waterBills.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;
import com.drarevel.lornevan.R;

public class WaterBillsClickListener implements View.OnClickListener {

    public final GeneralFacilitesCategory category;

    public WaterBillsClickListener(GeneralFacilitesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {

        Intent companiesIntent = new Intent(category, GeneralFacilitiesCompanies.class);
        // As in the gas and electricity listeners, only the id and name differ; "234" is not one
        // of the ids the enquiry classes treat specially.
        companiesIntent.putExtra("billsID", "234");
        companiesIntent.putExtra("billsName",
                category.getResources().getString(R.string.waterBills));
        companiesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(companiesIntent);
    }
}
