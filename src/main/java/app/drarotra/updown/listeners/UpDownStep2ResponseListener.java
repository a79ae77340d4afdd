/*
 * Handles the reply that lists upgrade or downgrade options for the chosen promotion. On
 * RequestState "200" it opens UpDownStep3 with the speed, limitation and duration arrays, the
 * customer details and the promotion pair this listener was built with. "503" clears the session
 * and opens Login, and any other state shows the server message. A parse failure shows a retry
 * toast and closes the dialog.
 */
package app.drarotra.updown.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep2;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep3;
import com.drarevel.lornevan.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep2ResponseListener implements Response.Listener {
    public final UpDownStep2 activity;
    /**
     * The promotion value and key are fixed when the listener is built and are not read from the
     * reply; they are only forwarded to the next screen.
     */
    public final String valuePromotion;
    public final String keyPromotion;

    public UpDownStep2ResponseListener(UpDownStep2 activity, String valuePromotion, String keyPromotion) {
        this.activity = activity;
        this.valuePromotion = valuePromotion;
        this.keyPromotion = keyPromotion;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject responseObj = (JSONObject) response;
        try {
            JSONObject responseArrays = responseObj.getJSONObject("Response");
            String statusRequest = responseArrays.getString("RequestState");
            String statusMsg = responseArrays.getString("Message");
            if (statusRequest.equals("200")) {
                // The three option arrays are read from the top level of the reply; if any one is
                // missing, getJSONArray throws and no screen is opened.
                JSONArray Adsl_Speed = responseObj.getJSONArray("Adsl_Speed");
                JSONArray Adsl_Limitation = responseObj.getJSONArray("Adsl_Limitation");
                JSONArray Adsl_Duration = responseObj.getJSONArray("Adsl_Duration");
                Intent intent = new Intent(activity, UpDownStep3.class);
                // Each array is passed as its JSON text because intent extras cannot carry a
                // JSONArray, so the receiving screen must parse them again.
                intent.putExtra("Adsl_Speed", Adsl_Speed.toString());
                intent.putExtra("Adsl_Limitation", Adsl_Limitation.toString());
                intent.putExtra("Adsl_Duration", Adsl_Duration.toString());

                // Customer name, phone and account number come from the activity's fields, not
                // from this reply.
                intent.putExtra("CustomerName", activity.customerName);
                intent.putExtra("CustomerPhone", activity.customerPhone);
                intent.putExtra("AccountNumber", activity.accountNumber);
                intent.putExtra("valuePromotion", valuePromotion);
                intent.putExtra("keyPromotion", keyPromotion);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else if (statusRequest.equals("503")) {
                // The session is cleared before Login starts, so the login screen begins from a
                // cleared session.
                activity.sessionHelper.clearSession();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, statusMsg, Toast.LENGTH_SHORT).show();
                activity.dialogHelper.dialog.dismiss();
            }
        } catch (JSONException e) {
            // A missing key stops handling here; the dialog is closed and the user is told.
            e.printStackTrace();
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_SHORT).show();
            activity.dialogHelper.dialog.dismiss();
        }
    }
}
