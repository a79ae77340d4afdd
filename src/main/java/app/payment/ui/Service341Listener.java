/*
 * Click handler that opens FinancialTransaction with "341" as the "serviceID" extra; it matches
 * Service340Listener except for this value.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class Service341Listener implements View.OnClickListener {

    /**
     * The category screen supplies the context and starts the intent.
     */
    public final FinancialTransactionsCategory category;

    public Service341Listener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, FinancialTransaction.class);
        // A String value, the same type Service340Listener sends.
        intent.putExtra("serviceID", "341");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
