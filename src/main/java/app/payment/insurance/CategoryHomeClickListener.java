/*
 * Click handler on the category screen that goes back to the Home activity.
 */
package app.payment.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.CategoryInsurances;

public class CategoryHomeClickListener implements View.OnClickListener {
    public final CategoryInsurances activity;

    public CategoryHomeClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // No extras are sent. Home is started with only the clearing flags, and CLEAR_TOP closes
        // any screens above an existing Home instance.
        Intent i = new Intent(activity, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
