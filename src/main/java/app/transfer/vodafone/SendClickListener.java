/*
 * Handles the enquiry button. When online, it checks that the phone field holds exactly 11
 * characters, stores the number on the activity, locks the button and asks the server for the
 * chosen service's invoice, and TransferResponseCallback takes the reply. A JSON copy of the
 * request fields is built only for the log; the call itself takes separate arguments.
 */
package app.transfer.vodafone;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.model.billing.EnquiryResult;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;
import com.drarevel.lornevan.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SendClickListener implements View.OnClickListener {

    public final TransferVodafone activity;

    public SendClickListener(TransferVodafone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ConnectivityHelper.init(activity.getApplicationContext());
        boolean state = ConnectivityHelper.state.isOnline();

        if (state) {
            // An empty field gets the fill-all message first; a field of, say, 10 or 12 characters
            // then gets the 11-digit message, since length counts characters, not digits.
            if (activity.phoneInput.getText().toString().equals("")){
                Toast.makeText(activity, ActivityUtils.newBuilderWith("").append(activity.getResources().getString(R.string.fill_all_f))
                        .toString(), Toast.LENGTH_SHORT).show();

            } else if (activity.phoneInput.getText().toString().length() != 11) {
                Toast.makeText(activity, activity.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();
            } else {
                // phoneNumber is stored only after validation; TransferResponseCallback,
                // ConfirmClickListener and PrintReceiptListener read it later.
                activity.phoneNumber = activity.phoneInput.getText().toString();
                activity.showDetailsButton.setClickable(false);
                // A new LoadingDialog is created for each request, and both
                // TransferResponseCallback methods dismiss its dialog.
                activity.dialogHelper = new LoadingDialog(activity);
                activity.dialogHelper.setLoading(false);

                ApiService apiService = ApiClient.getInstance().createService();

                // This object is only passed to the log line below and is never sent with the
                // request.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("VersionNum", "v2");
                    jsonObject.put("shhipping_val", "");
                    jsonObject.put("AgentId", activity.userNumber);
                    // the secret key is masked so that it never reaches the log
                    jsonObject.put("SecretKey", "****");
                    jsonObject.put("ServiceId", activity.shortCode);
                    jsonObject.put("Phone", activity.phoneNumber);
                    jsonObject.put("CustomerPhone", "");
                } catch (JSONException e) {
                    // A JSONException is only printed, and the partly filled object is still
                    // logged.
                    e.printStackTrace();
                }
                Log.e("error", jsonObject.toString());

                // The enquiry's values reach the server only through these arguments, built from
                // the activity fields, not through the JSON object.
                Call<EnquiryResult> responseCall = apiService.getInvoiceWithShipping("v2",
                        "", activity.userNumber
                        , activity.userName, activity.shortCode
                        , activity.phoneNumber, "");

                responseCall.enqueue(new TransferResponseCallback(activity));
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
