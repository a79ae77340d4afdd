/*
 * On a click in the category screen, opens FinancialTransaction with serviceID "74" and a cleared
 * task. It is identical to CategoryTransactionOpenAltListener apart from that ID.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class CategoryTransactionOpenListener implements View.OnClickListener
{
    public final FinancialTransactionsCategory category;

    public CategoryTransactionOpenListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, FinancialTransaction.class);
        // Passed as a String extra; the only difference from the alternate listener is "74" in
        // place of "75".
        intent.putExtra("serviceID", "74");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
