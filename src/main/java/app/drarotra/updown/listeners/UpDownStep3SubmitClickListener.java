/*
 * Requests the invoice for the options picked on the third step. After a connectivity check it
 * reads the selected item of each of the three spinners and rejects the click if any selection
 * still holds the value "-1". Otherwise it posts the phone, the agent credentials, the promotion
 * and the three values to the GetStep3 endpoint. The request goes on a queue that stops after its
 * one request.
 */
package app.drarotra.updown.listeners;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep3;
import com.drarevel.lornevan.R;

import org.json.JSONException;
import org.json.JSONObject;
import network.ssl.ExecutorProvider;

public class UpDownStep3SubmitClickListener implements View.OnClickListener {
    public final UpDownStep3 activity;

    public UpDownStep3SubmitClickListener(UpDownStep3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The selected item id is turned into text, parsed back to an int and used as an index
            // into the matching list. Example: a selected id of 2 gives "2", then 2, then
            // durationItems.get(2).value. This relies on the id matching the item's position in
            // the list.
            activity.durationValue = activity.durationItems.get(Integer.parseInt(activity.durationSpinner.getSelectedItemId() + "")).value;
            activity.limitationValue = activity.limitationItems.get(Integer.parseInt(activity.limitationSpinner.getSelectedItemId() + "")).value;
            activity.speedValue = activity.speedItems.get(Integer.parseInt(activity.speedSpinner.getSelectedItemId() + "")).value;
            // The checks run in the order duration, limitation, speed, so only the first
            // unselected spinner is reported; a "-1" value marks an item that does not count as a
            // choice.
            if (activity.durationValue.equals("-1")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.NoSelectedDuration), Toast.LENGTH_LONG).show();
            } else if (activity.limitationValue.equals("-1")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.NoSelectedLimit), Toast.LENGTH_LONG).show();
            } else if (activity.speedValue.equals("-1")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.NoSelectedSpeed), Toast.LENGTH_LONG).show();
            } else {
                activity.dialogHelper.setLoading(false);
                // queue backed by a HurlStack with the app's socket factory
                final RequestQueue queue = Volley.newRequestQueue(activity, new HurlStack(null, ExecutorProvider.getSocketFactory()));
                JSONObject params = new JSONObject();
                try {
                    // The phone, agent id and token are sent as in GetStep1, together with the
                    // promotion value and the three chosen values.
                    params.put("CustomerPhone", activity.customerPhone);
                    params.put("AgentId", activity.userId);
                    params.put("Secretkey", activity.userToken);

                    params.put("PromotionValue", activity.promotionValue);
                    params.put("Adsl_Duration", activity.durationValue);
                    params.put("Adsl_Limitation", activity.limitationValue);
                    params.put("Adsl_Speed", activity.speedValue);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                        System.getProperty("lornevan.server", "https://billing.example/") + "/api/UpgradDowngrad/GetStep3",
                        params,
                        new UpDownStep3ResponseListener(activity),
                        new UpDownStep3ErrorListener(activity));
                // The timeout is 50000 ms with a backoff of 0, and the negative retry count leaves
                // no retry.
                request.setRetryPolicy(new DefaultRetryPolicy(50000, -1, 0.0F));

                // This queue serves one request, so stopping it once that request finishes ends
                // its dispatcher threads.
                queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
                    @Override
                    public void onRequestFinished(Request<Object> finished) {
                        queue.stop();
                    }
                });
                queue.add(request);
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
