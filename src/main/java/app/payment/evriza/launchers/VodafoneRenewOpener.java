/*
 * Opens the shared RenewFlex screen for Vodafone, using the name from R.string.renewVodafone and
 * the String ServiceID "550".
 */
package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryVodafoneServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.lornevan.R;

public class VodafoneRenewOpener implements View.OnClickListener {

    public final CategoryVodafoneServices services;

    public VodafoneRenewOpener(CategoryVodafoneServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(services, RenewFlex.class);
        // The name and the ID travel together. RenewFlex gets both, and the Etisalat opener sends
        // its own pair under the same keys, "ServiceName" and "ServiceID".
        intent.putExtra("ServiceName", services.getResources().getString(R.string.renewVodafone));
        intent.putExtra("ServiceID", "550");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        services.startActivity(intent);
    }
}
