package app.payment.ui;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.lornevan.Activities.Result;

/**
 * Implements h.h.b_2. a() ignores its result argument.
 */
public class PayEgyptBankSuccessCallback implements h.h.b_2 {
    public final PayEgyptBank activity;

    public PayEgyptBankSuccessCallback(PayEgyptBank activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        // Closes the loading dialog, then always opens Result.
        activity.loadingDialog.dialog.dismiss();
        Intent intent = new Intent(activity, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
