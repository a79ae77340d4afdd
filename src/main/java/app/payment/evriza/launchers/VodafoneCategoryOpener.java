package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryVodafoneServices;

/**
 * This is the Vodafone counterpart of the category openers. EvriZaCategory receives no extras
 * naming the operator screen that launched it.
 */
public class VodafoneCategoryOpener implements View.OnClickListener {

    public final CategoryVodafoneServices services;

    public VodafoneCategoryOpener(CategoryVodafoneServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, EvriZaCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        services.startActivity(intent);
    }
}
