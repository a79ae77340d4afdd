package app.payment.ui;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

public class DialogDismissListener2 implements View.OnClickListener {
    public final FinancialTransaction activity;

    public DialogDismissListener2(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only closes the confirmation dialog. No request is sent and payButton is not changed.
        activity.dialog.dismiss();
    }
}
