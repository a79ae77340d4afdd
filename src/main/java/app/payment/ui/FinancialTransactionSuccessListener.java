/*
 * Runs when called as an RxJava Action1 for a FinancialTransaction screen: closes its loading
 * dialog and opens Result, ignoring the value passed in.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class FinancialTransactionSuccessListener implements Action1 {

    public final FinancialTransaction transaction;

    public FinancialTransactionSuccessListener(FinancialTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void call(Object result) {
        transaction.loadingDialog.dialog.dismiss();
        Intent done = new Intent(transaction, Result.class);
        // FLAG_ACTIVITY_NEW_TASK together with CLEAR_TASK starts Result as the root of a new task,
        // removing the screens behind it.
        done.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        transaction.startActivity(done);
    }
}
