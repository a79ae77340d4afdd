/*
 * Completion handler for the One Card top-up screen: invoked with any value, it closes the
 * screen's loading dialog and opens the result screen with CLEAR_TOP and CLEAR_TASK, without
 * NEW_TASK.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class OneCardPayDoneCallback implements Action1 {

    public final OneCardPay screen;

    public OneCardPayDoneCallback(OneCardPay pay) {
        screen = pay;
    }

    @Override
    public void call(Object data) {
        screen.loadingDialog.dialog.dismiss();
        Intent intent = new Intent(screen, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        screen.startActivity(intent);
    }
}
