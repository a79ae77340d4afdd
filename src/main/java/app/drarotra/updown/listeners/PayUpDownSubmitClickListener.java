/*
 * Sends the payment for the upgrade or downgrade chosen in the earlier steps. On a click it checks
 * connectivity, locks the submit button and builds a JSON body from fields the PayUpDown activity
 * already holds. It then posts that body to the Pay endpoint on a new Volley queue. Replies go to
 * PayUpDownResponseListener and failures to PayUpDownErrorListener, and the queue stops itself
 * once its request finishes.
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
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.PayUpDown;
import com.drarevel.lornevan.R;

import org.json.JSONException;
import org.json.JSONObject;
import network.ssl.ExecutorProvider;

public class PayUpDownSubmitClickListener implements View.OnClickListener {
    public final PayUpDown activity;

    public PayUpDownSubmitClickListener(PayUpDown activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // init runs on each click, before instance is read, so the helper is set up from the
        // application context.
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Making the button unclickable keeps a second tap from posting a second payment while
            // this one is in flight.
            activity.submitButton.setClickable(false);
            activity.dialogHelper.setLoading(false);

            // queue backed by a HurlStack with the app's socket factory
            final RequestQueue queue = Volley.newRequestQueue(activity, new HurlStack(null, ExecutorProvider.getSocketFactory()));
            // Every value comes from the activity as it stands and none is read from the views
            // here, so the activity must have filled these fields before this click.
            JSONObject params = new JSONObject();
            try {
                params.put("CustomerPhone", activity.customerPhone);
                params.put("AgentId", activity.agentId);
                params.put("Secretkey", activity.secretKey);

                params.put("Adsl_Duration", activity.durationValue);
                params.put("Adsl_Limitation", activity.limitationValue);
                params.put("Adsl_Speed", activity.speedValue);


                params.put("Amount", activity.amount);
                params.put("CustomerName", activity.customerName);
                params.put("PromotionValue", activity.promotionValue);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The base address comes from the lornevan.server system property, and the built-in
            // default is used when it is unset.
            String url = System.getProperty("lornevan.server", "https://billing.example/") + "/api/UpgradDowngrad/Pay";

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,
                    params,
                    new PayUpDownResponseListener(activity),
                    new PayUpDownErrorListener(activity));
            // The timeout is 50000 ms with a backoff multiplier of 0. A negative retry count
            // leaves no retry, so a timeout goes straight to the error listener.
            request.setRetryPolicy(new DefaultRetryPolicy(50000, -1, 0.0F));

            // Each click builds its own queue, so stopping it once its single request finishes
            // ends that queue's worker threads.
            queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<JSONObject>() {
                @Override
                public void onRequestFinished(Request<JSONObject> finished) {
                    queue.stop();
                }
            });
            queue.add(request);

        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
