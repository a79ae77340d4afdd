/*
 * Confirm handler for the edit-value dialog. It copies the typed text into extraInfo, shows a new
 * LoadingDialog kept in loadingHelper, and requests a credit summary for that value.
 * MobileBillsUpdateCallback dismisses loadingHelper when the reply arrives.
 */
package app.payment.mobilebills.callbacks;

import android.view.View;
import android.widget.EditText;

import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;

import app.helpers.LoadingDialog;

public class MobileBillsNewValueClickListener implements View.OnClickListener {

    public final EditText valueField;
    public final MobileBills billsActivity;

    public MobileBillsNewValueClickListener(MobileBills activity, EditText valueField) {
        this.billsActivity = activity;
        this.valueField = valueField;
    }

    @Override
    public void onClick(View view) {
        // The text is sent exactly as typed. Numeric parsing happens later, in
        // MobileBillsUpdateCallback.
        billsActivity.extraInfo = valueField.getText().toString();
        billsActivity.loadingHelper = new LoadingDialog(billsActivity);
        billsActivity.loadingHelper.show(Boolean.FALSE);
        String newValue = billsActivity.extraInfo;
        billsActivity.apiClient.GetCreditSummary(billsActivity.userId, billsActivity.userPhone, billsActivity.currency, newValue).enqueue(new MobileBillsUpdateCallback(billsActivity, newValue));
    }
}
