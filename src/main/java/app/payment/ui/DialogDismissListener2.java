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
        // Closes the confirmation dialog; no request is sent, and payButton can enquire again.
        activity.dialog.dismiss();
        activity.payButton.setClickable(true);
    }
}
