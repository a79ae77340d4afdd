/*
 * Asks the server for the service cost of the amount typed into the edit-value dialog. On click it
 * stores the text on the GenericPayment, installs a fresh non-cancelable LoadingDialog and closes
 * the edit dialog. It then posts a JSON body with the agent id, service id and amount. The reply
 * goes to CostResponseListener and failures go to CostErrorListener. Both of them dismiss that
 * loading dialog, so it must be set before the request is queued.
 */
package app.payment.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.helpers.LoadingDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;

import org.json.JSONException;
import org.json.JSONObject;

public final class CostRequestClickListener implements View.OnClickListener {
    public final EditText amountField;
    public final GenericPayment payment;

    @Override
    public final void onClick(View view) {
        String amount;
        GenericPayment genericPayment =
                payment;
        EditText editText =
                amountField;
        genericPayment.amount = editText.getText().toString();
        LoadingDialog loadingDialog = new LoadingDialog(genericPayment);
        genericPayment.loadingDialog = loadingDialog;
        genericPayment.loadingDialog.setCancelable(Boolean.valueOf(false));
        Dialog dialog = genericPayment.dialog;
        dialog.dismiss();
        amount = genericPayment.amount;
        String serviceIdValue = genericPayment.serviceId;
        // The base address comes from the lornevan.server system property, with a built-in default
        // when the property is unset. The payment's secretKey is appended as the final path
        // segment.
        StringBuilder urlBuilder = new StringBuilder(System.getProperty("lornevan.server", "https://service-gateway.example/") + "/api/servicesapi/getserviceCost/");
        urlBuilder.append(genericPayment.secretKey);
        urlBuilder.append("");
        String url = urlBuilder.toString();

        // Each click builds its own queue over a HurlStack that uses the socket factory from
        // ExecutorProvider.
        final RequestQueue newRequestQueue = Volley.newRequestQueue(genericPayment, new HurlStack(null, network.ssl.ExecutorProvider.getSocketFactory()));
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("usid", genericPayment.agentId);
            requestBody.put("ServiceID", serviceIdValue);
            requestBody.put("Amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
            genericPayment.loadingDialog.dialog.dismiss();
        }
        // The queue serves this one request only; its threads stop once the reply is delivered.
        newRequestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                newRequestQueue.stop();
            }
        });
        // Method 1 is Volley's Request.Method.POST. The same amount string that goes into the body
        // is handed to CostResponseListener, so the total there is computed from the value that
        // was sent.
        newRequestQueue.add(new JsonObjectRequest(1, url, requestBody, new CostResponseListener(genericPayment, amount), new CostErrorListener(genericPayment)));

    }

    public CostRequestClickListener(GenericPayment genericPayment, EditText EditText) {
        this.payment = genericPayment;
        this.amountField = EditText;
    }
}
