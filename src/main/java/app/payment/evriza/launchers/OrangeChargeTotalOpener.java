/*
 * Opens EvriZaTotal from the Orange services screen. The ServiceID extra is the only data that
 * tells this launch apart from the Etisalat and Vodafone launches of the same EvriZaTotal class.
 */
package app.payment.evriza.launchers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryOrangeServices;

    public class OrangeChargeTotalOpener implements View.OnClickListener {

        /**
         * Set once in the constructor and used both as the Intent context and as the caller of
         * startActivity.
         */
        public final CategoryOrangeServices services;

        public OrangeChargeTotalOpener(CategoryOrangeServices services) {
            this.services = services;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(services, EvriZaTotal.class);
            // "40" is Orange's ServiceID for EvriZaTotal, passed as a String. Etisalat sends
            // "41" and Vodafone "26" under the same key.
            intent.putExtra("ServiceID", "40");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            services.startActivity(intent);
        }
    }
