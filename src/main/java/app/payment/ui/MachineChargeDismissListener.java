package app.payment.ui;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class MachineChargeDismissListener  implements View.OnClickListener{

    public final MachineCharge charge;

    public MachineChargeDismissListener(MachineCharge charge) {
        this.charge = charge;
    }

    /**
     * Closes the confirm dialog and lets the enquiry button send another enquiry.
     */
    @Override
    public void onClick(View view) {
        charge.confirmDialog.dismiss();
        charge.enquiryButton.setClickable(true);
    }
}
