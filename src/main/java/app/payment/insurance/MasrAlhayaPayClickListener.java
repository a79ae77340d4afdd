/*
 * Pay handler on the PayMasrAlhayaInsurances screen. When online and an invoice is selected, it
 * copies that invoice's fields onto the activity and disables the pay button. It then shows a
 * loading dialog and enqueues payServiceUsingNormalForm with an InsurancePayCallback.
 */
package app.payment.insurance;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.lornevan.R;

public class MasrAlhayaPayClickListener implements View.OnClickListener {
    public final PayMasrAlhayaInsurances activity;

    public MasrAlhayaPayClickListener(PayMasrAlhayaInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // With no invoice selected, nothing is sent and the button stays enabled; only the
            // chooseBill toast appears.
            if (activity.selectedInvoice == null) {
                Toast.makeText(activity, activity.getResources().getString(R.string.chooseBill) , Toast.LENGTH_SHORT).show();
            } else {
                // These three fields are reassigned from the current selection on each tap, so
                // picking another invoice before paying sends that invoice's values.
                activity.insuranceValue = activity.selectedInvoice.getVsa();
                activity.extraInfo = activity.selectedInvoice.getBillRefNumber();
                activity.invoiceDate = activity.selectedInvoice.getDueAmount();
                // The button is disabled before the request, so repeated taps cannot send a second
                // payment while one is running.
                activity.payButton.setClickable(false);
                activity.dialog = new LoadingDialog(activity);
                activity.dialog.show(Boolean.FALSE);
                ApiClient.getInstance().createService().payServiceUsingNormalForm(activity.agentId, activity.secretKey, activity.serviceId, activity.insuranceNumber, activity.extraInfo, activity.insuranceValue
                        , activity.totalCost, activity.commission, "", activity.selectedInvoiceId, activity.invoiceNumber)
                        .enqueue(new InsurancePayCallback(activity));
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
