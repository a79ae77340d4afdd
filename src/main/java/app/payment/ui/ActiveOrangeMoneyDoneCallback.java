/*
 * Completion handler for the Orange Money activation screen: when invoked with any value, it
 * closes the screen's progress dialog and opens the result screen.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class ActiveOrangeMoneyDoneCallback implements Action1 {

    public final ActiveOrangeMoney screen;

    public ActiveOrangeMoneyDoneCallback(ActiveOrangeMoney money) {
        screen = money;
    }

    @Override
    public void call(Object data) {
        screen.progressDialog.dialog.dismiss();
        Intent intent = new Intent(screen, Result.class);
        // CLEAR_TASK together with NEW_TASK drops the whole back stack, so Back on the result
        // screen cannot return to the finished form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        screen.startActivity(intent);

    }
}
