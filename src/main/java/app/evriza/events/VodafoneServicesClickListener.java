/*
 * Click handler that leaves the charge screen for the category services screen. It adds the
 * clear-top and clear-task flags to the launch.
 */
package app.evriza.events;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryVodafoneServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;

public class VodafoneServicesClickListener implements View.OnClickListener {
    public final ChargeVodafoneMard charge;

    public VodafoneServicesClickListener(ChargeVodafoneMard charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        // The charge screen is used as the Context that starts the new screen.
        Intent intent = new Intent(charge, CategoryVodafoneServices.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        charge.startActivity(intent);
    }

}
