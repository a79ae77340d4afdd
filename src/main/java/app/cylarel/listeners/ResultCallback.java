/*
 * Rx action that dismisses the pay activity's loading dialog and opens the result screen.
 */
package app.cylarel.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelPay;
import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class ResultCallback implements Action1 {
    public final CylaRelPay pay;

    public ResultCallback(CylaRelPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object result) {
        // Void has no instances, so only a null value passes this cast; anything else throws
        // ClassCastException. The value is not used.
        Void unused = (Void) result;
        pay.loadingDialog.dialog.dismiss();
        Intent intent = new Intent(pay, Result.class);
        // Without NEW_TASK, CLEAR_TASK has no effect, so only CLEAR_TOP applies here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
