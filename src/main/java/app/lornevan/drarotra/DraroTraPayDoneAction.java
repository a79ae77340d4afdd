/*
 * Rx action that ends a DraroTraPay payment flow: it ignores the value it receives, dismisses the
 * activity's loading dialog, and opens Result with the activity's totalAmount under the "total"
 * extra and the clear-top and clear-task flags set.
 */
package app.lornevan.drarotra;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraPay;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class DraroTraPayDoneAction implements Action1 {
    public final DraroTraPay pay;

    public DraroTraPayDoneAction(DraroTraPay results) {
        this.pay = results;
    }

    @Override
    public void call(Object o) {
        pay.loadingHelper.progressDialog.dismiss();
        Intent i = new Intent(pay, Result.class);
        i.putExtra("total", pay.totalAmount);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(i);

    }
}
