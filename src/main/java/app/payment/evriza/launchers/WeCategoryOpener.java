/*
 * Returns to EvriZaCategory from the We services screen on click, sending no extras, like the
 * Vodafone, Orange and Etisalat category openers.
 */
package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryWeServices;

public class WeCategoryOpener implements View.OnClickListener {

    /**
     * The We screen that builds and starts the Intent. It is set only by the constructor.
     */
    public final CategoryWeServices services;

    public WeCategoryOpener(CategoryWeServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, EvriZaCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        services.startActivity(intent);
    }
}
