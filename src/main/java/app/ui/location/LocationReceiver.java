package app.ui.location;

import android.content.Context;
import android.location.Location;
import android.os.RemoteException;
import android.util.Log;

import c.a.b.o;
import c.a.b.v.f_2;
import c.a.b.v.g_2;
import c.b.d.k;

import com.google.android.gms.maps.model.LatLng;
import com.drarevel.lornevan.Activities.SystemServices.OtherServices.LocationNearest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a location fix in order: it marks the user, centres the camera, then posts the
 * coordinates for nearby points.
 */
public class LocationReceiver implements c.b.a.b.k.e_2 {
    private final LocationNearest activity;

    public LocationReceiver(LocationNearest activity) {
        this.activity = activity;
    }

    @Override
    public void d(Object re) {
        Location location = (Location) re;
        // A null location is only logged. No marker, camera move or request follows.
        if (location != null) {
            Log.e("** position", "" + location.getLatitude() + " " + location.getLongitude());
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            c.b.a.b.h.f.c_2 opt = new c.b.a.b.h.f.c_2();
            opt.c_4 = "I am here ..!";
            opt.b = latLng;
            opt.e = c.b.a.b.b.a_2.s(60.0F);
            activity.googleMap.a(opt);
            // Move the camera to the current position at zoom level 15
            c.b.a.b.d.b_2 cameraUpdate;
            try {
                c.b.a.b.h.e.a_2 cameraFactory = c.b.a.b.b.a_2.e;
                c.b.a.b.b.a_2.k(cameraFactory, "CameraUpdateFactory is not initialized");
                cameraUpdate = cameraFactory.u(latLng, 15.0F);
                if (cameraUpdate == null) {
                    throw new NullPointerException("null reference");
                }
            } catch (RemoteException e) {
                // Remote failures from the map are rethrown unchecked, so this callback does not
                // continue past them.
                throw new c.b.a.b.h.f.d_2(e);
            }
            try {
                activity.googleMap.a.g(cameraUpdate);
            } catch (RemoteException e) {
                throw new c.b.a.b.h.f.d_2(e);
            }


            // Token and id are reread on every fix. "0" is used when nothing is stored.
            activity.preferences = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            activity.userToken = activity.preferences.getString("usertoken", "0");
            activity.userId = activity.preferences.getString("userid", "0");
            // A new request queue is built for each location update.
            o requestQueue = b.h.b.g_2.U(activity, new f_2(null, k.d()));
            // Coordinates are sent as decimal strings. "lang" carries longitude and "lut" carries
            // latitude, the same keys the reply parser reads.
            String log = "" + location.getLongitude();
            String lat = "" + location.getLatitude();
            ArrayList<String> positionStr = new ArrayList<>();
            // The body is a one-element array wrapping the object, not the object itself.
            JSONArray obj = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                // Keys are sent exactly as spelled here, so renaming "tooken" or "lut" changes the
                // request.
                jsonObject.put("tooken", activity.userToken);
                jsonObject.put("userid", activity.userId);
                jsonObject.put("lang", log);
                jsonObject.put("lut", lat);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            obj.put(jsonObject);
            // positionStr starts empty and is only logged by the listener.
            g_2 mStringRequest = new g_2(1, "https://api-host.example//api/servicesapi/listusermapapi", obj,
                    new NearestResponseListener(activity, positionStr), new NearestErrorListener(activity));
            //Add the request to the RequestQueue.
            requestQueue.a(mStringRequest);
        } else {
            Log.e("** position", "null");

        }
    }
}
