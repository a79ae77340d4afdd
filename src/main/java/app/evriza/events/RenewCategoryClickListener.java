/*
 * Returns from the renew screen to a category list chosen by the activity's serviceId. "550" opens
 * CategoryVodafoneServices and "526" opens CategoryEtisalatServices, each started with CLEAR_TOP
 * and CLEAR_TASK.
 */
package app.evriza.events;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryEtisalatServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryVodafoneServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;

public class RenewCategoryClickListener implements View.OnClickListener
{
    public final RenewFlex activity;

    public RenewCategoryClickListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // serviceId is compared as a string with equals called on it, so it must be set before
        // this click. "550" and "526" are the only two values mapped to a screen.
        if (activity.serviceId.equals("550")) {
            intent = new Intent(activity, CategoryVodafoneServices.class);
        }else if (activity.serviceId.equals("526"))
        {
            intent = new Intent(activity, CategoryEtisalatServices.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
