/*
 * RxJava action for the MobileBills screen. It closes progressHelper's dialog and opens Result as
 * a fresh task with NEW_TASK, CLEAR_TASK and CLEAR_TOP set, and it ignores the emitted value.
 */
package app.payment.mobilebills.callbacks;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;
import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class MobileBillsResultHandler implements Action1 {

    public final MobileBills billsActivity;

    public MobileBillsResultHandler(MobileBills activity) {
        this.billsActivity = activity;
    }

    @Override
    public void call(Object unusedNull) {
        billsActivity.progressHelper.dialog.dismiss();
        Intent intent = new Intent(billsActivity, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        billsActivity.startActivity(intent);
    }
}
