/*
 * An Rx action that ignores its argument, dismisses PayExpenses2's printProgressDialog and opens
 * Result with the clear-top and clear-task flags. It closes printProgressDialog, not the
 * progressDialog that the payment callback dismisses.
 */
package app.tuition.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class PayExpensesSuccessHandler implements Action1 {

    public final PayExpenses2 expenses;

    public PayExpensesSuccessHandler(PayExpenses2 expenses) {
        this.expenses = expenses;
    }

    @Override
    public void call(Object result) {
        expenses.printProgressDialog.dialog.dismiss();
        Intent intent = new Intent(expenses, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        expenses.startActivity(intent);
    }
}
