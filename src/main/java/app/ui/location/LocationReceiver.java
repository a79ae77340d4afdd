/*
 * Handles a successful last-known-location lookup for the LocationNearest screen. It marks the
 * device position on the activity's map, centres the camera on it, then posts the user's token, id
 * and coordinates to the server's user-map endpoint. NearestResponseListener draws the returned
 * points and NearestErrorListener handles failures. The activity's googleMap must already be set
 * when onSuccess runs, and the method also overwrites the activity's preferences, userToken and
 * userId fields.
 */
package app.ui.location;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.drarevel.lornevan.Activities.SystemServices.OtherServices.LocationNearest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import network.ssl.ExecutorProvider;

public class LocationReceiver implements OnSuccessListener {
    private final LocationNearest activity;

    public LocationReceiver(LocationNearest activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object re) {
        // The task result arrives untyped; a null result, which the location API returns when no
        // fix is cached, is only logged and nothing is sent.
        Location location = (Location) re;
        if (location != null) {
            Log.e("** position", "" + location.getLatitude() + " " + location.getLongitude());
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MarkerOptions opt = new MarkerOptions();
            opt.title("I am here ..!");
            opt.position(latLng);
            // Hue 60 is the library's yellow default marker, which sets the device apart from the
            // hue 0 markers NearestResponseListener uses for returned points.
            opt.icon(BitmapDescriptorFactory.defaultMarker(60.0F));
            activity.googleMap.addMarker(opt);
            // Move the camera to the current position at zoom level 15
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15.0F);
            activity.googleMap.moveCamera(cameraUpdate);


            activity.preferences = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            // Missing keys fall back to "0", so before any login has stored values the request
            // still goes out with token and id set to "0".
            activity.userToken = activity.preferences.getString("usertoken", "0");
            activity.userId = activity.preferences.getString("userid", "0");
            // A new request queue is built for each location update and stopped once its one
            // request has finished.
            final RequestQueue requestQueue = Volley.newRequestQueue(activity, new HurlStack(null, ExecutorProvider.getSocketFactory()));
            // Coordinates are sent as decimal strings, with the longitude under the key lang and
            // the latitude under lut; the response listener reads the same two keys back from each
            // returned point.
            String log = "" + location.getLongitude();
            String lat = "" + location.getLatitude();
            ArrayList<String> positionStr = new ArrayList<>();
            JSONArray obj = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tooken", activity.userToken);
                jsonObject.put("userid", activity.userId);
                jsonObject.put("lang", log);
                jsonObject.put("lut", lat);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The body is a one-element JSON array wrapping this object, because JsonArrayRequest
            // both posts and expects a JSON array.
            obj.put(jsonObject);
            // Method 1 is Volley's POST; the base address comes from the lornevan.server system
            // property when it is set, otherwise from the fallback.
            JsonArrayRequest mStringRequest = new JsonArrayRequest(1, System.getProperty("lornevan.server", "https://api-host.example/") + "/api/servicesapi/listusermapapi", obj,
                    new NearestResponseListener(activity, positionStr), new NearestErrorListener(activity));
            requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
                @Override
                public void onRequestFinished(Request<Object> request) {
                    requestQueue.stop();
                }
            });
            //Add the request to the RequestQueue.
            requestQueue.add(mStringRequest);
        } else {
            Log.e("** position", "null");

        }
    }
}
