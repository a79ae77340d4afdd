/*
 * Click handler that starts FinancialTransactionsCategory from the ActiveOrangeMoney screen, with
 * the CLEAR_TOP and CLEAR_TASK flags and no extras.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class OrangeMoneyCategoryListener implements View.OnClickListener {

    /**
     * The source screen; it is the intent context and calls startActivity, so the listener holds
     * it for its own lifetime.
     */
    public final ActiveOrangeMoney activity;

    public OrangeMoneyCategoryListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FinancialTransactionsCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
