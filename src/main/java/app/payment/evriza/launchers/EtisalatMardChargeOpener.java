/*
 * Starts ChargeEtisalatMard from the Etisalat services screen when the bound view is clicked. It
 * passes no extras, so nothing in the Intent tells ChargeEtisalatMard which screen opened it.
 */
package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryEtisalatServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;

public class EtisalatMardChargeOpener implements View.OnClickListener {

    /**
     * Set once by the constructor; it supplies the Context for the Intent and makes the
     * startActivity call.
     */
    public final CategoryEtisalatServices services;

    public EtisalatMardChargeOpener(CategoryEtisalatServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, ChargeEtisalatMard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        services.startActivity(intent);
    }
}
