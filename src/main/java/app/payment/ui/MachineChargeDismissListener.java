package app.payment.ui;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class MachineChargeDismissListener  implements View.OnClickListener{

    public final MachineCharge charge;

    public MachineChargeDismissListener(MachineCharge charge) {
        this.charge = charge;
    }

    /**
     * Closes the confirm dialog only. The submit button and any request in flight are left as they
     * are.
     */
    @Override
    public void onClick(View view) {
        charge.confirmDialog.dismiss();
    }
}
