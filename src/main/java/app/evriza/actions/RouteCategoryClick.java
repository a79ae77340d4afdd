/*
 * Click handler that chooses a target screen from selectedService on EvriZa and starts it with
 * task-clearing flags.
 */
package app.evriza.actions;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryEtisalatServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryOrangeServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryVodafoneServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryWeServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;

/**
 * Goes back to the services screen of the operator whose "key" opened EvriZa: 1 Vodafone,
 * 2 Orange, 3 Etisalat, 4 We.
 */
public class RouteCategoryClick implements View.OnClickListener {

    public final EvriZa charge;

    public RouteCategoryClick(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View v) {
        // Vodafone is the default, so a value of 1 or any value outside 2–4 (for example 0 or 5)
        // opens CategoryVodafoneServices. A value of 3, for example, skips the first check,
        // matches the second and opens CategoryEtisalatServices.
        Class<?> target = CategoryVodafoneServices.class;
        if (charge.selectedService == 2) {
            target = CategoryOrangeServices.class;
        } else if (charge.selectedService == 3) {
            target = CategoryEtisalatServices.class;
        } else if (charge.selectedService == 4) {
            target = CategoryWeServices.class;
        }
        Intent i = new Intent(charge, target);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        charge.startActivity(i);
    }
}
