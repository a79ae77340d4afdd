/*
 * Handles the JSON-array reply for LocationNearest's user-map request. An empty array shows a
 * message. A first element equal to the token-not-found status resets the stored credentials and
 * opens Login. Anything else is parsed into coordinates appended to the activity's positions list,
 * and then a marker is added to googleMap for every stored position. The locations list passed in
 * is only written to the log.
 */
package app.ui.location;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.SystemServices.OtherServices.LocationNearest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearestResponseListener implements Response.Listener {
    private final LocationNearest activity;
    private final ArrayList<String> locations;

    public NearestResponseListener(LocationNearest activity, ArrayList<String> locations) {
        this.activity = activity;
        this.locations = locations;
    }

    @Override
    public void onResponse(Object re) {
        JSONArray array = (JSONArray) re;
        try {

            if (array.length() == 0) {

                Toast.makeText(activity.getBaseContext(), "لا يوجد أى مواقع نقط بيع قريبة", Toast.LENGTH_LONG).show();

            } else if (array.getString(0).equals("tookeen not found")) {
                activity.preferences = activity.getBaseContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                activity.preferences.edit().putString("usertoken", "x").apply();
                activity.preferences.edit().putString("userid", "x").apply();
                Intent intent = new Intent(activity.getBaseContext(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);

            } else {

                Log.e("**array position", "" + array);
                for (int x = 0; x < array.length(); x++) {
                    try {
                        // Each element must be an object holding a p object with lut and lang
                        // strings; for example {"p":{"lut":"30.1","lang":"31.2"}} appends
                        // LatLng(30.1, 31.2). An entry that lacks these keys throws JSONException,
                        // which is logged, and the loop moves on to the next entry.
                        JSONObject jsonObject = (JSONObject) array.get(x);
                        JSONObject positionObject = jsonObject.getJSONObject("p");
                        double lat = Double.parseDouble(positionObject.getString("lut"));
                        double lang = Double.parseDouble(positionObject.getString("lang"));
                        LatLng latLng = new LatLng(lat, lang);


                        activity.positions.add(new LatLng(latLng.latitude, latLng.longitude));


                    } catch (JSONException e) {

                        Log.e("**array position", "" + e.toString());
                    }

                }


                // This pass walks the whole positions list, which this method appends to but never
                // clears, so points kept from earlier replies are drawn as markers again.
                for (int i = 0; i < activity.positions.size(); i++) {

                    LatLng latLngFake = new LatLng(activity.positions.get(i).latitude, activity.positions.get(i).longitude);
                    // A single markerOptions instance is reused, with only the position and the
                    // icon reset on each pass.
                    activity.markerOptions.position(latLngFake);
                    activity.markerOptions.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
                    Marker marker = activity.googleMap.addMarker(activity.markerOptions);
                    // The map shows only one info window at a time, so the window of the last
                    // marker added is the one left open.
                    marker.showInfoWindow();
                }


                Log.e("**array position", "" + locations);

            }
        } catch (JSONException e) {
            // Reached when reading the first element fails; nothing is drawn and no message is
            // shown.
            e.printStackTrace();
            Log.e("**json arr", "" + locations);


        }
    }
}
