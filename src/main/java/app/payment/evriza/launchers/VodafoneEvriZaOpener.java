package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryVodafoneServices;

public class VodafoneEvriZaOpener implements View.OnClickListener {

    public final CategoryVodafoneServices services;

    public VodafoneEvriZaOpener(CategoryVodafoneServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, EvriZa.class);
        // A key of 1 marks Vodafone in EvriZa. Values 1 to 4 are spread across the four
        // operator openers and must stay distinct.
        intent.putExtra("key", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        services.startActivity(intent);
    }
}
