package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryOrangeServices;

public class OrangeEvriZaOpener implements View.OnClickListener {

    public final CategoryOrangeServices services;

    public OrangeEvriZaOpener(CategoryOrangeServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, EvriZa.class);
        // A key of 2 marks Orange in EvriZa. Reusing a value taken by another operator would
        // make this launch indistinguishable from that one.
        intent.putExtra("key", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        services.startActivity(intent);
    }
}
