/*
 * RxJava Action1 run on completion for PayBTech. It closes the page loading dialog and opens
 * Result as a new, cleared task.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayBTech;
import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class PayBTechCompleteCallback implements Action1
{
    public final PayBTech activity;

    public PayBTechCompleteCallback(PayBTech activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        activity.pageLoadingDialog.dialog.dismiss();
        Intent i = new Intent(activity, Result.class);
        // Unlike BTechBillCompleteCallback, this adds FLAG_ACTIVITY_NEW_TASK to CLEAR_TOP and
        // CLEAR_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
