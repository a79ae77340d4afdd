/*
 * RxJava Action1 that ends the printing flow. It ignores its argument, dismisses the activity's
 * loadingDialog and opens Result with CLEAR_TOP and CLEAR_TASK.
 */
package app.payment.government;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

/**
 * Called when printing is finished: closes the loading dialog and opens the result screen
 */
public class PrintDoneCallback implements Action1 {

    public final GovernmentServicesPay pay;

    public PrintDoneCallback(GovernmentServicesPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object value) {
        // This dismisses loadingDialog, not payDialog, so loadingDialog must already be assigned
        // on the activity before this runs.
        pay.loadingDialog.dialog.dismiss();
        Intent intent = new Intent(pay, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
