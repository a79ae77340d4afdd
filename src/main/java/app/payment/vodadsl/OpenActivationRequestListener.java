/*
 * Click handler on the payment screen that goes back to the ActivationRequest enquiry screen.
 */
package app.payment.vodadsl;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequest;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequestPayment;

public class OpenActivationRequestListener implements  View.OnClickListener
{

    /**
     * The payment activity serves both as the Intent's context and as the component that starts
     * it.
     */
    public final ActivationRequestPayment payment ;

    public OpenActivationRequestListener(ActivationRequestPayment payment)
    {
        this.payment = payment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(payment, ActivationRequest.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);

    }
}
