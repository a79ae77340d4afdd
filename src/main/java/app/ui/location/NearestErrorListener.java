package app.ui.location;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.SystemServices.OtherServices.LocationNearest;
import com.drarevel.lornevan.R;

public class NearestErrorListener implements Response.ErrorListener {
    private final LocationNearest activity;

    public NearestErrorListener(LocationNearest activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("**err", error.toString());
        // This is an exact class match, not instanceof. Subclasses of TimeoutError fall through to the branch
        // that shows the raw error text.
        if (error.getClass().equals(TimeoutError.class)) {
            Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        } else {
            // The user sees error.toString() as it is.
            Toast.makeText(activity.getBaseContext(), ActivityUtils.newBuilderWith("").append(error.toString()).toString(), Toast.LENGTH_LONG).show();
        }

    }
}
