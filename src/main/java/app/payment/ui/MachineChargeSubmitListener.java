/*
 * Reads the four input fields of the MachineCharge screen into activity fields, requires all of
 * them to be non-empty, and then sends the credit summary enquiry with
 * MachineChargeResponseCallback as the handler. Only secretKey, customerId, serviceCode and amount
 * go into this request; the other stored inputs are not sent here.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.lornevan.R;

import app.network.ApiClient;

public class MachineChargeSubmitListener implements View.OnClickListener {
    public final MachineCharge activity;

    public MachineChargeSubmitListener(MachineCharge activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Registration happens on each click, before isConnected is read.
        ConnectivityHelper.register(activity.getApplicationContext());
        if (ConnectivityHelper.connectivity.isConnected()) {
            activity.amount = activity.valueField.getText().toString();
            activity.machineNumber = activity.numberField.getText().toString();
            activity.reserveText = activity.typeField.getText().toString();
            activity.reference = activity.notesField.getText().toString();
            // Unlike FinancialTransactionSubmitListener, there is no length check on the machine
            // number.
            if (activity.machineNumber.isEmpty() ||
                    activity.reserveText.isEmpty() ||
                    activity.amount.isEmpty() ||
                    activity.reference.isEmpty()) {
                Toast.makeText(activity, activity.getResources().
                        getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            } else {

                // enquiryButton stays disabled until MachineChargeResponseCallback frees it; a new
                // spinnerDialog is created on each submit and stored for the callback to dismiss.
                activity.enquiryButton.setClickable(false);
                activity.spinnerDialog = new LoadingDialog(activity);
                activity.spinnerDialog.show(true);
                ApiClient.getInstance().createService().GetCreditSummary(activity.secretKey, activity.customerId,
                        activity.serviceCode, activity.amount)
                        .enqueue(new MachineChargeResponseCallback(activity));
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_LONG).show();
        }
    }
}
