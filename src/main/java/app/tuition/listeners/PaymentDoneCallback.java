package app.tuition.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

/**
 * Runs after the Bluetooth receipt is sent: closes the print dialog and opens Result, as
 * PayExpenses.printReceipt does for the built-in printer.
 */
public class PaymentDoneCallback implements Action1 {

    public final PayExpenses expenses;

    public PaymentDoneCallback(PayExpenses expenses) {
        this.expenses = expenses;
    }

    @Override
    public void call(Object result) {
        expenses.dialogHelper.dialog.dismiss();
        Intent intent = new Intent(expenses, Result.class);
        intent.putExtra("keyR", expenses.serviceID);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        expenses.startActivity(intent);
    }
}
