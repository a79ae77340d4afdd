package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;

/**
 * Returns to Home with the service id in "keyR".
 */
public final class HomeNavigationListener implements View.OnClickListener {
    public final GenericPayment payment;

    @Override
    public final void onClick(View view) {
        GenericPayment nav = payment;
        Intent intent = new Intent(nav, Home.class);
        intent.putExtra("keyR", nav.serviceId);
        // 67141632 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK (0x04000000 | 0x8000).
        intent.addFlags(67141632);
        nav.startActivity(intent);
    }

    public HomeNavigationListener(GenericPayment genericPayment) {
        this.payment = genericPayment;
    }
}
