/*
 * Volley error listener for the land-line payment. It always dismisses the progress dialog and
 * re-enables the add button and the name, governorate and phone inputs, then chooses a toast by
 * error type.
 */
package app.elnenix.listeners;

import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.NewLineLand;
import com.drarevel.lornevan.R;

public class LandPaymentFailureHandler implements com.android.volley.Response.ErrorListener {

    public final NewLineLand landActivity;

    public LandPaymentFailureHandler(NewLineLand activity) {
        this.landActivity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        landActivity.printErrorHandler.dialog.dismiss();
        landActivity.addButton.setClickable(true);
        landActivity.nameInput.setEnabled(true);
        landActivity.governorateInput.setEnabled(true);
        landActivity.phoneInput.setEnabled(true);
        // The check matches the exact class, not instanceof, so a subclass of TimeoutError or
        // ServerError gets the generic message.
        if (error.getClass().equals(com.android.volley.TimeoutError.class)) {
            Toast.makeText(landActivity, landActivity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (error.getClass().equals(com.android.volley.ServerError.class)) {
            Toast.makeText(landActivity, landActivity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(landActivity, landActivity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
