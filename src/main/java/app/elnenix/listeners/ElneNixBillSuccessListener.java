/*
 * An Action1 that ignores its argument, dismisses the activity's loadingDialog and opens Result
 * with the quoted total, using the same stack flags as the navigation listeners.
 */
package app.elnenix.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

/**
 * Dismiss the loading dialog and navigate to the Result activity
 * with the total cost.
 */
public class ElneNixBillSuccessListener implements Action1 {

    public final ElneNixBill billActivity;

    public ElneNixBillSuccessListener(ElneNixBill billActivity) {
        this.billActivity = billActivity;
    }

    @Override
    public void call(Object o) {
        billActivity.loadingDialog.dialog.dismiss();
        Intent intent = new Intent(billActivity, Result.class);
        // The extra key is total and its value is totalCost from the enquiry reply, the same extra
        // ElneNixPaymentCallback sends after wireless printing.
        intent.putExtra("total", billActivity.totalCost);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        billActivity.startActivity(intent);
    }
}
