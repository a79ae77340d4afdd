/*
 * Dismisses pageLoadingDialog on the PayEgyptBank screen and then opens Result with CLEAR_TOP and
 * CLEAR_TASK, so any value delivered to call leads to the same navigation once the loading dialog
 * is closed.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

/**
 * Implements Action1. call() ignores its result argument.
 */
public class PayEgyptBankSuccessCallback implements Action1 {
    public final PayEgyptBank activity;

    public PayEgyptBankSuccessCallback(PayEgyptBank activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object result) {
        activity.pageLoadingDialog.dialog.dismiss();
        Intent intent = new Intent(activity, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
