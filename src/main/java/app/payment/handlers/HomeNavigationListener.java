/*
 * Returns from a payment screen to Home on click. It adds the service id under the "keyR" extra
 * and both clear flags. FlexDetailsDialogListener attaches it to the details dialog's OK button.
 */
package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;

public final class HomeNavigationListener implements View.OnClickListener {
    public final GenericPayment payment;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(payment, Home.class);
        intent.putExtra("keyR", payment.serviceId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);
    }

    public HomeNavigationListener(GenericPayment genericPayment) {
        this.payment = genericPayment;
    }
}
