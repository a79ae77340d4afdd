/*
 * Dialog button handler for LocationNearest that opens the system location-source settings screen,
 * whichever button index is passed; it keeps the activity only to start that screen.
 */
package app.ui.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.drarevel.lornevan.Activities.SystemServices.OtherServices.LocationNearest;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    private final LocationNearest activity;

    public LocationSettingsClickListener(LocationNearest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }
}
