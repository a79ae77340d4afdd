/*
 * RxJava Action1 that dismisses the activity's loadingDialog and then opens the Result screen with
 * clearing flags.
 */
package app.payment.insurance;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class PayResultListener implements Action1 {
    public final PayInsurances activity;

    public PayResultListener(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object aVoid) {

        // The argument is ignored; only the arrival of the event matters, and loadingDialog must
        // already be assigned when it does.
        activity.loadingDialog.dialog.dismiss();
        Intent intent = new Intent(activity, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
