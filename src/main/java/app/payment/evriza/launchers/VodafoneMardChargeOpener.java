/*
 * Starts ChargeVodafoneMard from the Vodafone services screen, passing no extras. It mirrors the
 * Etisalat Mard opener, apart from its flags.
 */
package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryVodafoneServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;

public class VodafoneMardChargeOpener implements View.OnClickListener {

    public final CategoryVodafoneServices services;

    public VodafoneMardChargeOpener(CategoryVodafoneServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        // The Vodafone screen held in the field is both the Context for this Intent and the object
        // that calls startActivity.
        Intent intent = new Intent(services, ChargeVodafoneMard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        services.startActivity(intent);
    }
}
