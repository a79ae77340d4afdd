/*
 * Click handler on the MobileBills screen that opens MobileBillsCategory with the CLEAR_TASK and
 * CLEAR_TOP flags. It ignores which view was clicked and does not finish the current screen
 * itself.
 */
package app.payment.mobilebills.callbacks;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;
import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBillsCategory;

public class MobileBillsCategoryClickListener implements View.OnClickListener {

    public final MobileBills billsActivity;

    public MobileBillsCategoryClickListener(MobileBills activity) {
        this.billsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(billsActivity, MobileBillsCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        billsActivity.startActivity(intent);
    }
}
