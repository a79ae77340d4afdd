/*
 * Click handler on the category screen that opens FinancialTransaction with the string "340" under
 * the "serviceID" extra; Service341Listener opens the same activity with a different value.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class Service340Listener implements View.OnClickListener {

    public final FinancialTransactionsCategory category;

    public Service340Listener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, FinancialTransaction.class);
        // Passed as a String, not a number.
        intent.putExtra("serviceID", "340");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
