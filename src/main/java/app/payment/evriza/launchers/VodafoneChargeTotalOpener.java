package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryVodafoneServices;

public class VodafoneChargeTotalOpener implements View.OnClickListener {

    public final CategoryVodafoneServices services;

    public VodafoneChargeTotalOpener(CategoryVodafoneServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, EvriZaTotal.class);
        // "26" is a String under the capitalised "ServiceID" key. Changing its type or case leaves
        // EvriZaTotal without the value.
        intent.putExtra("ServiceID", "26");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        services.startActivity(intent);
    }
}
