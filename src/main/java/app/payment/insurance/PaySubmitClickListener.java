/*
 * Pay handler on PayInsurances. When online, it disables the pay button, opens a loading dialog
 * stored as progressDialog, and picks the endpoint by service ID. Service "419" goes to
 * payMardFawry with MasrAlhayaPayCallback, and every other ID goes to PayYanze with PayCallback.
 * Both callbacks dismiss the dialog, and both re-enable the button on failure.
 */
package app.payment.insurance;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.lornevan.R;

public class PaySubmitClickListener implements View.OnClickListener {
    public final PayInsurances activity;

    public PaySubmitClickListener(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            activity.payButton.setClickable(false);
            activity.progressDialog = new LoadingDialog(activity);
            activity.progressDialog.show(Boolean.FALSE);
            // For example, serviceId "220" fails this check and is paid through PayYanze, which
            // takes only the number, key, service ID and agent ID, without amounts.
            if (activity.serviceId.equals("419")) {
                ApiClient.getInstance().createService().payMardFawry(activity.agentId, activity.secretKey, activity.serviceId, activity.insuranceNumber, "", activity.insuranceValue
                        , activity.totalCost, activity.commission, "", "", "", "").enqueue(new MasrAlhayaPayCallback(activity));
            } else {
                ApiClient.getInstance().createService().PayYanze(activity.insuranceNumber, activity.secretKey, activity.serviceId, activity.agentId)
                        .enqueue(new PayCallback(activity));
            }
        } else {
            // When offline, the button and dialog are left untouched, so the user can simply tap
            // again once connected.
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
