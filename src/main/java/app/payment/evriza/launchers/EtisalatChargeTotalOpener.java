/*
 * Click handler for the Etisalat services screen that starts EvriZaTotal with the String extra
 * "ServiceID" set to "41". The screen it holds is both the Intent context and the launcher.
 */
package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryEtisalatServices;

public class EtisalatChargeTotalOpener implements View.OnClickListener {

    public final CategoryEtisalatServices services;

    public EtisalatChargeTotalOpener(CategoryEtisalatServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, EvriZaTotal.class);
        intent.putExtra("ServiceID", "41");
        // NEW_TASK lets CLEAR_TASK empty the current task before EvriZaTotal starts, so Back does
        // not lead back here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        services.startActivity(intent);
    }
}
