/*
 * Click handler for step 2. When offline it shows a toast. When online it takes the selected
 * promotion, builds a JSON POST with the customer phone, agent id, secret key and promotion value,
 * and sends it on its own Volley queue. The reply goes to UpDownStep2ResponseListener along with
 * the promotion's value and key, and errors go to UpDownStep2ErrorListener.
 */
package app.drarotra.updown.listeners;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.model.ValueKeyPair;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep2;
import com.drarevel.lornevan.R;

import org.json.JSONException;
import org.json.JSONObject;
import network.ssl.ExecutorProvider;

/**
 * Sends the chosen promotion for the step 3 options; UpDownStep2ResponseListener forwards the
 * promotion with them.
 */
public class UpDownStep2SubmitClickListener implements View.OnClickListener {
    public final UpDownStep2 activity;

    public UpDownStep2SubmitClickListener(UpDownStep2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The spinner position is used as an index into promotionItems, so the spinner and the
            // list must keep the same order.
            ValueKeyPair promotion = activity.promotionItems.get(activity.promotionSpinner.getSelectedItemPosition());
            activity.dialogHelper.setLoading(false);
            // A new queue is built on every click, over an HurlStack that uses ExecutorProvider's
            // socket factory. The listener below stops it once its single request finishes.
            final RequestQueue queue = Volley.newRequestQueue(activity, new HurlStack(null, ExecutorProvider.getSocketFactory()));
            JSONObject params = new JSONObject();
            try {
                params.put("CustomerPhone", activity.customerPhone);
                params.put("AgentId", activity.userId);
                params.put("Secretkey", activity.userToken);
                params.put("PromotionValue", promotion.value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    System.getProperty("lornevan.server", "https://billing.example/") + "/api/UpgradDowngrad/GetStep2",
                    params,
                    new UpDownStep2ResponseListener(activity, promotion.value, promotion.key),
                    new UpDownStep2ErrorListener(activity));
            // A 40000 ms timeout. A maximum of -1 retries means Volley sends the request once, and
            // a backoff of 0 keeps the timeout unchanged.
            request.setRetryPolicy(new DefaultRetryPolicy(40000, -1, 0.0F));

            queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
                @Override
                public void onRequestFinished(Request<Object> finished) {
                    queue.stop();
                }
            });
            queue.add(request);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
