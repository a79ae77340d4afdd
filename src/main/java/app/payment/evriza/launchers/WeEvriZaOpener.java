package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryWeServices;

public class WeEvriZaOpener implements View.OnClickListener {

    public final CategoryWeServices services;

    public WeEvriZaOpener(CategoryWeServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, EvriZa.class);
        // A key of 4 marks We in EvriZa. Any further operator opener needs a value not already
        // used by 1 to 4.
        intent.putExtra("key", 4);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        services.startActivity(intent);
    }
}
