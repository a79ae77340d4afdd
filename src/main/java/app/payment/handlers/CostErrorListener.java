/*
 * Reports a failed service-cost request to the user. It logs the Volley error, closes the loading
 * dialog that the cost request opened, and shows a long toast whose message depends on the error's
 * exact class.
 */
package app.payment.handlers;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;
import com.drarevel.lornevan.R;

public final class CostErrorListener implements Response.ErrorListener {
    public final GenericPayment payment;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        GenericPayment genericPayment =
                payment;
        Log.e("** error cost", volleyError.toString());
        // The payment's loadingDialog must already be non-null here; CostRequestClickListener sets
        // it before it queues the request that can fail into this listener.
        genericPayment.loadingDialog.dialog.dismiss();
        // getClass().equals matches exact classes only, so a subclass of TimeoutError or ServerError falls through to
        // try_again.
        if (volleyError.getClass().equals(TimeoutError.class)) {
            // A TimeoutError shows notConnect and an exact ServerError shows err_try. Every other
            // class, such as NoConnectionError, shows try_again.
            Toast.makeText(genericPayment, genericPayment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (volleyError.getClass().equals(ServerError.class)) {
            Toast.makeText(genericPayment, genericPayment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(genericPayment, genericPayment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    public CostErrorListener(GenericPayment genericPayment) {
        this.payment = genericPayment;
    }
}
