/*
 * RxJava Action1 that ends a FinancialTransactionOther flow: it closes loadingDialog and opens
 * Result, adding the amount as "total" only for service "791", as OtherPaymentCallback does in its
 * wireless branch.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

/** Dismisses the loading dialog and opens the Result screen. */
public class TransactionCompleteCallback implements Action1 {

    public final FinancialTransactionOther activity;

    public TransactionCompleteCallback(FinancialTransactionOther activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object response) {
        // loadingDialog, a separate field from progressDialog, must be non-null when this runs.
        activity.loadingDialog.dialog.dismiss();
        Intent intent = new Intent(activity, Result.class);
        if (activity.serviceId.equals("791")) {
            intent.putExtra("total", activity.amount);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
