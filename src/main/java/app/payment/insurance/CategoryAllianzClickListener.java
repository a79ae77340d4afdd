/*
 * Click handler that opens the InquiryInsurances screen for service 220. It passes the display
 * name from resources and the ID as string extras, with clearing flags added.
 */
package app.payment.insurance;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.lornevan.R;

public class CategoryAllianzClickListener implements View.OnClickListener {
    public final CategoryInsurances activity;

    public CategoryAllianzClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryInsurances.class);
        i.putExtra("ServiceName", activity.getResources().getString(R.string.InsurancesAllianz));
        // This ID matches none of the "419" checks, so if it reaches activity.serviceId unchanged,
        // the later steps use PayInsurances and the PayYanze request.
        i.putExtra("ServiceID", "220");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
