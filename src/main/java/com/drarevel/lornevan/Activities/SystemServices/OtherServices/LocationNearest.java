/*
 * Shows a map of points around the device's last known location. onCreate asks for fine-location
 * permission if it is missing and requests the map asynchronously. onMapReady stores the map,
 * offers the system settings when GPS is off, and passes the last location to LocationReceiver if
 * permission is already held. When permission arrives later, onRequestPermissionsResult repeats
 * that lookup only if the map exists, so the receiver never runs before googleMap is set.
 */
package com.drarevel.lornevan.Activities.SystemServices.OtherServices;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.location.CancelClickListener;
import app.ui.location.LocationReceiver;
import app.ui.location.LocationSettingsClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Map of the nearest points of sale. When the map is ready the last known location goes to
 * LocationReceiver, which marks it and posts it to the server; NearestResponseListener marks the
 * points the server returns.
 */
public class LocationNearest extends BaseActivity implements OnMapReadyCallback {
    public TextView titleView;
    public GoogleMap googleMap;
    public MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public ArrayList<LatLng> positions = new ArrayList<>();
    public FusedLocationProviderClient locationClient;
    public SharedPreferences preferences;
    public String userToken, userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_nearest);

        titleView = findViewById(R.id.titleToolbar);
        titleView.setText(getResources().getString(R.string.nearest_points_sale));

        // Created before the permission check, so it exists on both lookup paths, onMapReady and
        // onRequestPermissionsResult.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the value onRequestPermissionsResult matches. The request does not
            // block, so the map is requested whatever the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The cast relies on R.id.map in the layout being a SupportMapFragment. getMapAsync calls
        // onMapReady on the main thread once the map is loaded.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // With location off the user is offered the system location settings.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with network location alone still gets the
        // prompt.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.opengps));
            builder.setPositiveButton(getResources().getString(R.string.yes), new LocationSettingsClickListener(this));
            builder.setNegativeButton(getResources().getString(R.string.no), new CancelClickListener(this));
            // The dialog does not block, so the permission check below runs straight away and a
            // location can be fetched while the prompt is still open.
            builder.create().show();
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnSuccessListener(this, new LocationReceiver(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: if the grant comes before the map loads, googleMap is null and this is skipped,
        // and onMapReady does the lookup instead. If the grant comes after, this branch does it. A
        // cancelled request gives an empty grantResults, which the length check skips.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && googleMap != null) {
            locationClient.getLastLocation().addOnSuccessListener(this, new LocationReceiver(this));
        }
    }
}
