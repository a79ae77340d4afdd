/*
 * On a click in the category screen, opens MachineCharge with the typeMachine extra set to
 * "fawry", without clearing the activity stack.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class CategoryMachineChargeFawryListener implements View.OnClickListener
{
    public final FinancialTransactionsCategory category;

    public CategoryMachineChargeFawryListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(category, MachineCharge.class);
        // This value is the only thing that sets it apart from the Aman listener, which passes
        // "aman".
        in.putExtra("typeMachine", "fawry");
        category.startActivity(in);
    }
}
