/*
 * On a click in the category screen, opens MachineCharge with the typeMachine extra set to "aman",
 * keeping the current activity stack.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class CategoryMachineChargeAmanListener implements View.OnClickListener
{
    public final FinancialTransactionsCategory category;

    public CategoryMachineChargeAmanListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(category, MachineCharge.class);
        // MachineCharge reads this extra; the Fawry listener opens the same screen with "fawry"
        // instead.
        in.putExtra("typeMachine", "aman");
        category.startActivity(in);
    }
}
