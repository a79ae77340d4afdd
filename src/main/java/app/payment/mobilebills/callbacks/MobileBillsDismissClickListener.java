/*
 * Closes the MobileBills loadingDialog. MobileBillsQueryCallback attaches this handler to the
 * paymentButton of the bill summary dialog.
 */
package app.payment.mobilebills.callbacks;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;

public class MobileBillsDismissClickListener implements View.OnClickListener {

    public final MobileBills billsActivity;

    public MobileBillsDismissClickListener(MobileBills activity) {
        this.billsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        billsActivity.loadingDialog.dismiss();
    }
}
