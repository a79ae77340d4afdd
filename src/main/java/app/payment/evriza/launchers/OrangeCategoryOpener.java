/*
 * Returns to EvriZaCategory from the Orange services screen, with no extras, when the bound view
 * is clicked.
 */
package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryOrangeServices;

public class OrangeCategoryOpener implements View.OnClickListener {

    public final CategoryOrangeServices services;

    public OrangeCategoryOpener(CategoryOrangeServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, EvriZaCategory.class);
        // CLEAR_TOP brings an EvriZaCategory that is already in the task to the front and finishes
        // the activities above it, including this Orange screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        services.startActivity(intent);
    }
}
