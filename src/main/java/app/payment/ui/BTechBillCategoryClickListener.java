/*
 * Handles a click on the BTechBill screen by opening FinancialTransactionsCategory, using the bill
 * activity as the Context that starts it.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class BTechBillCategoryClickListener implements View.OnClickListener
{
    public final BTechBill bill;

    public BTechBillCategoryClickListener(BTechBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(bill, FinancialTransactionsCategory.class);
        // CLEAR_TOP together with CLEAR_TASK clears the existing activity stack, so the category
        // screen is launched at the base of its task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        bill.startActivity(i);
    }
}
