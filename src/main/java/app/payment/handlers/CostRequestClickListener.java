package app.payment.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.helpers.LoadingDialog;

import c.a.b.o;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the amount typed in the edit dialog to the cost endpoint and hands the reply to
 * CostResponseListener or CostErrorListener.
 */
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
        // A fresh loading dialog replaces the activity's field. Both reply listeners dismiss this
        // field, so it must be set before the request is queued.
        LoadingDialog loadingDialog = new LoadingDialog(genericPayment);
        genericPayment.loadingDialog = loadingDialog;
        genericPayment.loadingDialog.setCancelable(Boolean.valueOf(false));
        Dialog dialog = genericPayment.dialog;
        dialog.dismiss();
        // This captured amount goes to the response listener, so later changes to
        // genericPayment.amount do not alter the computed total.
        amount = genericPayment.amount;
        String serviceIdValue = genericPayment.serviceIdValue;
        StringBuilder urlBuilder = new StringBuilder("https://service-gateway.example//api/servicesapi/getserviceCost/");
        urlBuilder.append(genericPayment.serviceUrlSuffix);
        urlBuilder.append("");
        String url = urlBuilder.toString();

        o newRequestQueue = b.h.b.g_2.U(genericPayment, new c.a.b.v.f_2(null, c.b.d.k.e()));
        JSONObject requestBody = new JSONObject();
        try {
            // Body keys are usid, ServiceID and Amount. Amount is sent as the raw typed text, not
            // as a number.
            requestBody.put("usid", genericPayment.userId);
            requestBody.put("ServiceID", serviceIdValue);
            requestBody.put("Amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
            genericPayment.loadingDialog.dialog.dismiss();
        }
        newRequestQueue.a(new c.a.b.v.h_2(1, url, requestBody, new CostResponseListener(genericPayment, amount), new CostErrorListener(genericPayment)));

    }

    public CostRequestClickListener(GenericPayment genericPayment, EditText EditText) {
        this.payment = genericPayment;
        this.amountField = EditText;
    }
}
