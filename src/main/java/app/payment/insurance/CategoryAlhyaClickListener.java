/*
 * Click handler that opens the InquiryInsurances screen for service 419. It passes the service's
 * display name from resources and its ID as string extras, with clearing flags added.
 */
package app.payment.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.lornevan.R;

public class CategoryAlhyaClickListener implements View.OnClickListener {
    public final CategoryInsurances activity;

    public CategoryAlhyaClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryInsurances.class);
        i.putExtra("ServiceName", activity.getResources().getString(R.string.masrInsuranceAlhya));
        // The ID is a String because the later checks in InquiryResponseCallback and
        // PaySubmitClickListener compare it with equals("419").
        i.putExtra("ServiceID", "419");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
