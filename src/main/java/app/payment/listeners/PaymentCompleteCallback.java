/*
 * RxJava Action1 that, when invoked, dismisses the pay screen's progressDialog and opens Result
 * over a cleared task.
 */
package app.payment.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class PaymentCompleteCallback implements Action1 {

    public final GeneralFacilitiesPay pay;

    public PaymentCompleteCallback(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object o) {
        final Void param = (Void) o;
        // progressDialog is a separate field from the pendingDialog used around the payment
        // request, and it must be non-null when this runs.
        pay.progressDialog.dialog.dismiss();
        Intent doneIntent = new Intent(pay, Result.class);
        doneIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(doneIntent);
    }
}
