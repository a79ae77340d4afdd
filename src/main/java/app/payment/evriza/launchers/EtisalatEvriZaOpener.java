package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryEtisalatServices;

public class EtisalatEvriZaOpener implements View.OnClickListener {

    public final CategoryEtisalatServices services;

    public EtisalatEvriZaOpener(CategoryEtisalatServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, EvriZa.class);
        // The int "key" selects the operator inside EvriZa: 3 here, and 1, 2 and 4 in the
        // Vodafone, Orange and We openers. It must stay an int.
        intent.putExtra("key", 3);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        services.startActivity(intent);
    }
}
