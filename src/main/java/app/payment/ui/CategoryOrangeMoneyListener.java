/*
 * On a click in the category screen, opens ActiveOrangeMoney as the base of a fresh stack, with
 * the category activity used as the launching Context.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class CategoryOrangeMoneyListener implements View.OnClickListener
{
    public final FinancialTransactionsCategory category;

    public CategoryOrangeMoneyListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(category, ActiveOrangeMoney.class);
        // CLEAR_TASK with CLEAR_TOP drops the category screen and everything under it, so Back
        // does not return there.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(in);
    }
}
