/*
 * Click handler that reads the device's last known location and sends it with the user's token and
 * id through ApiClient. SendPlaceCallback handles the reply.
 */
package app.ui.location;

import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.SystemServices.OtherServices.SendMyPlace;
import com.drarevel.lornevan.R;
import com.google.android.gms.tasks.OnSuccessListener;

public class SendPlaceClickListener implements View.OnClickListener {
    private final SendMyPlace place;

    public SendPlaceClickListener(SendMyPlace place) {
        this.place = place;
    }

    @Override
    public void onClick(View v) {
        // Without fine-location permission the click does nothing, showing no message and
        // requesting no permission.
        if (ContextCompat.checkSelfPermission(place,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Because the listener is bound to the activity, the Tasks API removes it when the
        // activity stops.
        place.locationClient.getLastLocation()
                .addOnSuccessListener(place, new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object re) {
                        // Got last known location. In some rare situations this can be null.
                        Location location = (Location) re;
                        if (location != null) {

                            place.longitude = String.valueOf(location.getLongitude());
                            place.latitude = String.valueOf(location.getLatitude());
                            // The dialog is stored on the activity before the request is enqueued,
                            // because SendPlaceCallback dismisses place.loadingDialog on both its
                            // paths.
                            place.loadingDialog = new LoadingDialog(place);
                            place.loadingDialog.show(false);
                            // Longitude comes before latitude in this call's arguments, the
                            // reverse of the usual order.
                            ApiClient.getInstance().createService().getUserMap(place.userToken, place.userId, place.longitude, place.latitude).enqueue(new SendPlaceCallback(place));


                        } else {
                            Toast.makeText(place, place.getResources().getString(R.string.opengps), Toast.LENGTH_SHORT).show();


                        }
                    }
                });
    }
}
