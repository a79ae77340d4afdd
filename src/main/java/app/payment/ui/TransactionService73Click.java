/*
 * Click handler on the financial category screen that opens the shared financial transaction
 * screen for service "73", started as the root of a new task that replaces the current back stack.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class TransactionService73Click implements View.OnClickListener {

    public final FinancialTransactionsCategory category;

    public TransactionService73Click(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, FinancialTransaction.class);
        // The extra key is "serviceID" with a lowercase s; the receiving screen must read this
        // exact key to learn which service to show.
        intent.putExtra("serviceID", "73");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
