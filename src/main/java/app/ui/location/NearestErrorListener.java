package app.ui.location;

import android.util.Log;
import android.widget.Toast;

import c.a.b.p;
import c.a.b.s;
import c.a.b.t;

import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.SystemServices.OtherServices.LocationNearest;
import com.drarevel.lornevan.R;

public class NearestErrorListener implements p.a_2 {
    private final LocationNearest activity;

    public NearestErrorListener(LocationNearest activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        Log.e("**err", error.toString());
        // This is an exact class match, not instanceof. Subclasses of s fall through to the branch
        // that shows the raw error text.
        if (error.getClass().equals(s.class)) {
            Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        } else {
            // The user sees error.toString() as it is.
            Toast.makeText(activity.getBaseContext(), ActivityUtils.newBuilderWith("").append(error.toString()).toString(), Toast.LENGTH_LONG).show();
        }

    }
}
