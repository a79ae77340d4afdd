/*
 * An Rx action that ignores its argument, dismisses the payment screen's progressDialog and opens
 * Result with the clear-top and clear-task flags. It closes progressDialog, not the loadingDialog
 * that the payment callback works with.
 */
package app.tuition.exhaustion;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class ExhaustionPaymentSuccessHandler implements Action1 {

    public final ExhaustionAbsencePayment payment;

    public ExhaustionPaymentSuccessHandler(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    @Override
    public void call(Object result) {
        payment.progressDialog.dialog.dismiss();
        Intent intent = new Intent(payment, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);
    }
}
