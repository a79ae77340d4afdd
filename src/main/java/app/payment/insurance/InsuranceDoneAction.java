/*
 * Rx action that ends the insurance payment flow: it ignores its argument, dismisses the
 * activity's loading dialog, and opens Result with the clear-top and clear-task flags, passing no
 * extras.
 */
package app.payment.insurance;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class InsuranceDoneAction implements Action1 {
    public final PayMasrAlhayaInsurances insurances;

    public InsuranceDoneAction(PayMasrAlhayaInsurances results) {
        this.insurances = results;
    }

    @Override
    public void call(Object o) {
        insurances.loadingDialog.progressDialog.dismiss();
        Intent i = new Intent(insurances, Result.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        insurances.startActivity(i);
    }
}
