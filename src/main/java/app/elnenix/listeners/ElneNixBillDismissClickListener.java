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
        // This only closes the dialog. The enquiry button stays unclickable, as the successful
        // enquiry left it.
        billActivity.confirmDialog.dismiss();
    }
}
