/*
 * Handles a failed first-step lookup. It closes the progress dialog, makes the submit button
 * clickable again so the user can retry, logs the error and shows a long toast chosen by the
 * Volley error type.
 */
package app.drarotra.updown.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep1;
import com.drarevel.lornevan.R;

public class UpDownStep1ErrorListener implements Response.ErrorListener {
    public final UpDownStep1 activity;

    public UpDownStep1ErrorListener(UpDownStep1 activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dialogHelper.dialog.dismiss();
        // The submit listener turns the button off before sending, so this line unlocks it after a
        // network failure.
        activity.submitButton.setClickable(true);

        // error.toString() gives the error's class name and message, which leaves a trace of why
        // the lookup failed.
        Log.e("** err inquiry", error.toString());
        // Errors are matched by exact class, so subclasses of TimeoutError or ServerError fall to the generic try_again
        // branch.
        if (error.getClass().equals(TimeoutError.class)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (error.getClass().equals(ServerError.class)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
