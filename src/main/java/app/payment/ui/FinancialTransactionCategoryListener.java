/*
 * On a click inside FinancialTransaction, returns to FinancialTransactionsCategory as the root of
 * a cleared task, using the transaction activity as the Context.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class FinancialTransactionCategoryListener implements View.OnClickListener
{
    public final FinancialTransaction transaction;

    public FinancialTransactionCategoryListener(FinancialTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(transaction, FinancialTransactionsCategory.class);
        // With CLEAR_TASK the category screen does not stay under the transaction screen, so this
        // starts a fresh instance instead of going back.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        transaction.startActivity(intent);
    }
}
