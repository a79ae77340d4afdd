/*
 * Click handler on the inquiry screen that goes back to the CategoryInsurances list without
 * extras, so another service can be chosen. CLEAR_TOP closes the screens above an existing
 * instance of that list.
 */
package app.payment.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.InquiryInsurances;

public class InquiryCategoryClickListener implements View.OnClickListener {
    public final InquiryInsurances activity;

    public InquiryCategoryClickListener(InquiryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, CategoryInsurances.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
