/*
 * Opens the BTechBill screen when the bound view is clicked, starting it from the
 * FinancialTransactionsCategory activity held in the field. The same CLEAR_TOP and CLEAR_TASK flag
 * pair is set on every screen switch in these listeners.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class BTechBillOpenListener implements View.OnClickListener {
    public final FinancialTransactionsCategory activity;

    public BTechBillOpenListener(FinancialTransactionsCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BTechBill.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
