/*
 * Opens RenewFlex for Etisalat with a display name and the String ServiceID "526". The Vodafone
 * renew opener sends the same RenewFlex target its own name and ID under the same two keys.
 */
package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryEtisalatServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.lornevan.R;

public class EtisalatRenewOpener implements View.OnClickListener {

    public final CategoryEtisalatServices services;

    public EtisalatRenewOpener(CategoryEtisalatServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, RenewFlex.class);
        // The name is looked up in resources on each click, so it follows the locale in effect at
        // that moment.
        intent.putExtra("ServiceName", services.getResources().getString(R.string.renewEtisalat));
        intent.putExtra("ServiceID", "526");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        services.startActivity(intent);
    }
}
