/*
 * An Rx Action1 that ignores its argument, dismisses the payment screen's loading dialog and opens
 * Result.
 */
package app.payment.vodadsl;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequestPayment;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class PrintResultListener implements Action1
{

    public final ActivationRequestPayment payment ;

    public PrintResultListener(ActivationRequestPayment payment)
    {
        this.payment = payment;
    }

    @Override
    public void call(Object result)
    {
        // The dialog is dismissed before navigating so it is not left over the leaving activity.
        payment.loadingDialog.dialog.dismiss();
        Intent intent = new Intent(payment, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);

    }

}
