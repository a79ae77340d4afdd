/*
 * Sends the new land-line request from NewLineLand. After connectivity, text and image checks, it
 * locks the form, creates the activity's LoadingDialog and posts a JSON body with the customer
 * fields and both image strings. The post goes through a Volley queue built for this one request.
 * LandInvoiceResponseHandler and LandPaymentFailureHandler receive the reply, and the queue stops
 * itself once the request finishes.
 */
package app.elnenix.listeners;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.util.ActivityUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.NewLineLand;
import com.drarevel.lornevan.R;

import org.json.JSONException;
import org.json.JSONObject;
import network.ssl.ExecutorProvider;

/**
 * Validate form inputs (name, governorate, phone, both images) and submit
 * the new-land-line request via a raw Volley JsonObjectRequest.
 * Returns early with a Toast when any field is blank.
 */
public class NewLineLandSubmitClickListener implements View.OnClickListener {

    public final NewLineLand landActivity;

    public NewLineLandSubmitClickListener(NewLineLand landActivity) {
        this.landActivity = landActivity;
    }

    @Override
    public void onClick(View v) {
        // The connectivity check comes first, so with no network none of the field checks run and
        // nothing is locked.
        ConnectivityHelper.initialize(landActivity.getApplicationContext());
        if (!ConnectivityHelper.manager.isConnected()) {
            Toast.makeText(landActivity,
                    landActivity.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (ActivityUtils.isTextEmpty(landActivity.governorateInput)
                || ActivityUtils.isTextEmpty(landActivity.phoneInput)
                || ActivityUtils.isTextEmpty(landActivity.nameInput)) {
            Toast.makeText(landActivity,
                    landActivity.getResources().getString(R.string.fill_all_f),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Both image strings must be non-empty. The reset listeners set them back to an empty
        // string, which blocks submission until new images are chosen.
        if (landActivity.image1Data.equals("") || landActivity.image2Data.equals("")) {
            Toast.makeText(landActivity,
                    landActivity.getResources().getString(R.string.add_twoImage),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The button and the three inputs are locked before the request, so the values read below
        // cannot change and no second request starts. Nothing in this listener unlocks them.
        landActivity.addButton.setClickable(false);
        landActivity.nameInput.setEnabled(false);
        landActivity.governorateInput.setEnabled(false);
        landActivity.phoneInput.setEnabled(false);
        // The loading dialog is stored as printErrorHandler on the activity, where the response
        // handlers can reach it.
        landActivity.printErrorHandler = new LoadingDialog(landActivity);
        landActivity.printErrorHandler.setCancelable(Boolean.FALSE);

        String governorate = landActivity.governorateInput.getText().toString();
        String phone = landActivity.phoneInput.getText().toString();
        String name = landActivity.nameInput.getText().toString();
        // Each click creates a new queue whose HurlStack uses the socket factory from
        // ExecutorProvider.
        final RequestQueue requestQueue = Volley.newRequestQueue(
                landActivity, new HurlStack(null, ExecutorProvider.getSocketFactory()));
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("CustomerName", name);
            postParams.put("SecretKey", landActivity.agentCode);
            postParams.put("AgentId", landActivity.agentId);
            postParams.put("Gov", governorate);
            postParams.put("Phone", phone);
            postParams.put("FirstAttachment", landActivity.image1Data);
            postParams.put("SecondAttachment", landActivity.image2Data);
        } catch (JSONException e) {
            // If a put throws, the error is only printed, and the request is still sent with the
            // fields added so far.
            e.printStackTrace();
        }
        // The URL is the lornevan.server system property, or a built-in default when it is unset,
        // followed by /api/NewLandLine/Add.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                System.getProperty("lornevan.server", "https://payments.example/") + "/api/NewLandLine/Add",
                postParams,
                new LandInvoiceResponseHandler(landActivity),
                new LandPaymentFailureHandler(landActivity)
        );
        // The timeout is 60000 ms with a backoff multiplier of 0, so it does not grow between
        // attempts.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, -1, 0.0f));
        // Stopping the queue once its single request finishes lets each click's queue shut down
        // instead of staying alive.
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                requestQueue.stop();
            }
        });
        requestQueue.add(jsonObjectRequest);
    }
}
