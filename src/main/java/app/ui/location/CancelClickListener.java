/*
 * Dialog button handler that cancels its own dialog for any button index; the constructor ignores
 * the passed activity.
 */
package app.ui.location;

import android.content.DialogInterface;

import com.drarevel.lornevan.Activities.SystemServices.OtherServices.LocationNearest;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(LocationNearest activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
