/*
 * Click handler on MobileBillsCategory that opens the Home screen with the CLEAR_TASK and
 * CLEAR_TOP flags. It ignores which view was clicked and does not call finish on the category
 * screen.
 */
package app.payment.mobilebills.callbacks;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBillsCategory;

public class MobileBillsCategoryHomeClickListener implements View.OnClickListener {

    public final MobileBillsCategory categoryActivity;

    public MobileBillsCategoryHomeClickListener(MobileBillsCategory activity) {
        this.categoryActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(categoryActivity, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        categoryActivity.startActivity(intent);
    }
}
