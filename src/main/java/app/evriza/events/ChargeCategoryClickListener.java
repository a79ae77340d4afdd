/*
 * Leaves the charge screen for the category list by starting CategoryOrangeServices in a fresh
 * task, so the old back stack is emptied first.
 */
package app.evriza.events;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryOrangeServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;

public class ChargeCategoryClickListener implements View.OnClickListener
{
    public final ChargeOrangeAhsnNas activity;
    
    public ChargeCategoryClickListener(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CategoryOrangeServices.class);
        // CLEAR_TASK acts together with NEW_TASK, which finishes every activity in the current
        // task, including this one, before the category screen opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
