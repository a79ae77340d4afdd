/*
 * Starts a machine-charge payment when its view is clicked. When online, it locks confirmButton,
 * shows a LoadingDialog stored on the MachineCharge activity, and sends payMachineManager with
 * MachineChargeResponseCallback2 handling the reply. When offline, it only toasts.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.lornevan.R;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

public class MachineChargeClickListener implements View.OnClickListener {

    public final MachineCharge charge;

    public MachineChargeClickListener(MachineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        // The returned helper is discarded; this call comes before ConnectivityHelper.instance is
        // read on the next line.
        ConnectivityHelper.getInstance(charge.getApplicationContext());

        if (ConnectivityHelper.instance.isOnline()) {
            // Locked before sending so repeated taps can't submit twice; the callback unlocks it
            // on failure and on error replies.
            charge.confirmButton.setClickable(false);
            charge.messageDialog = new LoadingDialog(charge);
            charge.messageDialog.show(false);

            // Concatenating with "" passes serviceCost and totalCost as strings.
            ApiClient.getInstance().createService().payMachineManager(charge.secretKey, charge.customerId, charge.machineNumber, charge.amount,
                    "" + charge.serviceCost, charge.reserveText, "" + charge.totalCost, charge.reference, charge.serviceCode)
                    .enqueue(new MachineChargeResponseCallback2(charge));
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
