package app.tuition.expenses.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

/**
 * Runs when a print result arrives. It dismisses the pay screen's dialog and opens the Result
 * screen; the result object is ignored.
 */
public class PrintCompleteCallback implements Action1 {
    public final UniversityExpensesPay pay;

    // Constructor to initialize the callback with the parent activity (UniversityExpensesPay)
    public PrintCompleteCallback(UniversityExpensesPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object o) {
        // Dismiss the dialog to hide the loading state.
        pay.dialogHelper.dialog.dismiss();

        // Create an Intent to navigate to the Result activity.
        Intent intent = new Intent(pay, Result.class);

        // Clear top and clear task flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Start the Result activity to show the result.
        pay.startActivity(intent);
    }
}
