/*
 * RxJava Action1 that ignores the value it receives, closes the print dialog held by WePayment and
 * opens Result with totalCost.
 */
package app.lornevan.drarotra;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.WePayment;
import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

/**
 * Dismisses the printing dialog and opens the Result screen with the total.
 */
public class PaymentSuccessListener implements Action1 {

    public final WePayment payment;

    public PaymentSuccessListener(WePayment wePayment) {
        this.payment = wePayment;
    }

    @Override
    public void call(Object obj) {
        this.payment.printDialogHelper.dialog.dismiss();
        Intent intent = new Intent(this.payment, Result.class);
        // Only the total is passed here, without the keyR and typeR extras that
        // PaymentResponseCallback adds on the wireless path.
        intent.putExtra("total", this.payment.totalCost);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);
    }
}
