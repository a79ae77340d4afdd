package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryEtisalatServices;

/**
 * Opens EvriZaCategory from the Etisalat screen. The hosting activity is both the Intent
 * context and the launcher.
 */
public class EtisalatCategoryOpener implements View.OnClickListener {

    public final CategoryEtisalatServices services;

    public EtisalatCategoryOpener(CategoryEtisalatServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, EvriZaCategory.class);
        // CLEAR_TOP finishes any activities stacked above an existing EvriZaCategory in the
        // task rather than stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        services.startActivity(intent);
    }
}
