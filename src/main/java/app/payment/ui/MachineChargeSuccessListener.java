/*
 * Runs when called as an RxJava Action1 for a MachineCharge screen: closes its loading dialog and
 * opens Result with CLEAR_TOP and CLEAR_TASK, ignoring the value passed in.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class MachineChargeSuccessListener implements Action1 {

    public final MachineCharge charge;

    public MachineChargeSuccessListener(MachineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void call(Object result) {
        charge.loadingDialog.dialog.dismiss();
         Intent done = new Intent(charge, Result.class);
         done.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        charge.startActivity(done);
    }

}
