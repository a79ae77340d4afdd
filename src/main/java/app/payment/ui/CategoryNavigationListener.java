/*
 * Click handler that starts the FinancialTransactionsCategory activity from a
 * FinancialTransactionOther screen, building a fresh intent with the CLEAR_TOP and CLEAR_TASK
 * flags on each click.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

/** Opens FinancialTransactionsCategory screen. */
public final class CategoryNavigationListener implements View.OnClickListener {

    /**
     * Host activity; it is both the intent's source context and the object that starts the new
     * screen.
     */
    public final FinancialTransactionOther activity;

    public CategoryNavigationListener(FinancialTransactionOther activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, FinancialTransactionsCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
