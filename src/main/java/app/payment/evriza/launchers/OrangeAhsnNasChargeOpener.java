package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryOrangeServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;

    /**
     * Opens ChargeOrangeAhsnNas with no extras. Unlike the EvriZaTotal openers, no ServiceID is
     * passed, so the target class alone fixes the service.
     */
    public class OrangeAhsnNasChargeOpener implements View.OnClickListener {

        public final CategoryOrangeServices services;

        public OrangeAhsnNasChargeOpener(CategoryOrangeServices services) {
            this.services = services;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(services, ChargeOrangeAhsnNas.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            services.startActivity(intent);
        }
    }
