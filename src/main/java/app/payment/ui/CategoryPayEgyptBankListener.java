/*
 * On a click in the category screen, opens PayEgyptBank after clearing the current task, with the
 * category activity serving as the Context.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;

public class CategoryPayEgyptBankListener implements View.OnClickListener
{
    public final FinancialTransactionsCategory category;

    public CategoryPayEgyptBankListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(category, PayEgyptBank.class);
        // Because the stack is cleared, PayEgyptBankHomeListener later reaches Home through a new
        // Intent rather than by going back.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(in);
    }
}
