/*
 * Handles a failed second-step request by closing the progress dialog and showing one long toast:
 * notConnect for a timeout, err_try for a server error and try_again for anything else.
 */
package app.drarotra.updown.listeners;

import android.widget.Toast;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep2;
import com.drarevel.lornevan.R;

public class UpDownStep2ErrorListener implements Response.ErrorListener {
    public final UpDownStep2 activity;

    public UpDownStep2ErrorListener(UpDownStep2 activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissing before the type check means every failure, whatever its type, leaves the
        // screen without the progress dialog.
        activity.dialogHelper.dialog.dismiss();
        // Errors are matched by exact class, so subclasses of TimeoutError or ServerError get the generic try_again
        // message.
        if (error.getClass().equals(TimeoutError.class)) {
            // A TimeoutError means no reply arrived within the request's timeout; a ServerError
            // means the server answered with an error status.
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (error.getClass().equals(ServerError.class)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
