/*
 * Closes the bill confirmation dialog from its no button and makes the enquiry button clickable
 * again, after ElneNixBillPayClickListener turned it off before sending the enquiry.
 */
package app.elnenix.listeners;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.ElneNixBill;

/**
 * Dismiss the enquiry dialog without proceeding with payment.
 */
public class ElneNixBillDismissClickListener implements View.OnClickListener {

    public final ElneNixBill billActivity;

    public ElneNixBillDismissClickListener(ElneNixBill billActivity) {
        this.billActivity = billActivity;
    }

    @Override
    public void onClick(View v) {
        billActivity.confirmDialog.dismiss();
        billActivity.enquiryButton.setClickable(true);
    }
}
