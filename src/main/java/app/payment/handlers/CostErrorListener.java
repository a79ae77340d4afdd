package app.payment.handlers;

import android.util.Log;
import android.widget.Toast;

import c.a.b.p;
import c.a.b.r;
import c.a.b.s;
import c.a.b.t;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;
import com.drarevel.lornevan.R;

/**
 * Logs the failure, closes the loading dialog and shows a long toast.
 */
public final class CostErrorListener implements p.a_2 {
    public final GenericPayment payment;

    @Override
    public final void a(t volleyError) {
        GenericPayment genericPayment =
                payment;
        Log.e("** error cost", volleyError.toString());
        genericPayment.loadingDialog.dialog.dismiss();
        // getClass().equals matches exact classes only, so a subclass of s or r falls through to
        // try_again. Toast duration 1 is LENGTH_LONG.
        if (volleyError.getClass().equals(s.class)) {
            Toast.makeText(genericPayment, genericPayment.getResources().getString(R.string.notConnect), 1).show();
        } else if (volleyError.getClass().equals(r.class)) {
            Toast.makeText(genericPayment, genericPayment.getResources().getString(R.string.err_try), 1).show();
        } else {
            Toast.makeText(genericPayment, genericPayment.getResources().getString(R.string.try_again), 1).show();
        }
    }

    public CostErrorListener(GenericPayment genericPayment) {
        this.payment = genericPayment;
    }
}
