/*
 * Returns from the MachineCharge screen to FinancialTransactionsCategory when the bound view is
 * clicked, using the same CLEAR_TOP and CLEAR_TASK flags as the other screen switches here.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class MachineChargeCategoryListener implements View.OnClickListener {
    public final MachineCharge activity;

    public MachineChargeCategoryListener(MachineCharge activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent is started from the MachineCharge activity held in the field.
        Intent intent = new Intent(activity, FinancialTransactionsCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
