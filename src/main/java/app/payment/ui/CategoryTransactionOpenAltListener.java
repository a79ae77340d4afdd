/*
 * On a click in the category screen, opens FinancialTransaction with serviceID "75" and a cleared
 * task. It is identical to CategoryTransactionOpenListener apart from that ID.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class CategoryTransactionOpenAltListener implements View.OnClickListener
{
    public final FinancialTransactionsCategory category;

    public CategoryTransactionOpenAltListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, FinancialTransaction.class);
        // The ID is a String extra, not an int, so the receiving screen must read it with
        // getStringExtra.
        intent.putExtra("serviceID", "75");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
