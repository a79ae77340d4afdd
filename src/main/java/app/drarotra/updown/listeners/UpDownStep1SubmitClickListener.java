/*
 * Starts the first step. It reads the two phone parts from the inputs, joins them into the
 * customer phone and posts that phone with the agent's id and token to the GetStep1 endpoint.
 * Unlike the other submit listeners, which build and stop a queue for each request, this one keeps
 * its queue in a field and reuses it across clicks.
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
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep1;
import com.drarevel.lornevan.R;

import org.json.JSONException;
import org.json.JSONObject;
import network.ssl.ExecutorProvider;

public class UpDownStep1SubmitClickListener implements View.OnClickListener {
    public final UpDownStep1 activity;
    /**
     * Created on the first valid submit and reused after that; nothing here stops it, so later
     * clicks add their requests to the same queue.
     */
    private RequestQueue queue;

    public UpDownStep1SubmitClickListener(UpDownStep1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Both parts are stored on the activity, so they remain there after this click, and
            // both must be non-empty for anything to be sent.
            activity.firstPart = activity.firstPartInput.getText().toString();
            activity.secondPart = activity.secondPartInput.getText().toString();
            if (!activity.firstPart.isEmpty() && !activity.secondPart.isEmpty()) {
                activity.submitButton.setClickable(false);
                activity.dialogHelper.setLoading(false);
                // Example: inputs "02" and "3344" give customerPhone "02-3344", which is sent here
                // and later passed on to the next screen.
                activity.customerPhone = activity.firstPart + "-" + activity.secondPart;
                // queue backed by a HurlStack with the app's socket factory
                if (queue == null) {
                    queue = Volley.newRequestQueue(activity, new HurlStack(null, ExecutorProvider.getSocketFactory()));
                }
                JSONObject params = new JSONObject();
                try {
                    params.put("CustomerPhone", activity.customerPhone);
                    params.put("AgentId", activity.userId);
                    params.put("Secretkey", activity.userToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                        System.getProperty("lornevan.server", "https://billing.example/") + "/api/UpgradDowngrad/GetStep1",
                        params,
                        new UpDownStep1ResponseListener(activity),
                        new UpDownStep1ErrorListener(activity));
                // The timeout is 40000 ms with a backoff of 0, and the negative retry count leaves
                // no retry, so a timeout reaches the error listener once.
                request.setRetryPolicy(new DefaultRetryPolicy(40000, -1, 0.0F));

                queue.add(request);
            } else {
                // When either part is empty nothing is sent and the button keeps its current
                // state.
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
