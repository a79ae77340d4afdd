/*
 * RxJava Action1 that runs on completion: it closes the bill's loading dialog and then opens the
 * Result screen with the activity stack cleared.
 */
package app.payment.ui;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class BTechBillCompleteCallback implements Action1
{
    public final BTechBill bill;

    public BTechBillCompleteCallback(BTechBill bill) {
        this.bill = bill;
    }

    @Override
    public void call(Object o) {
        // The dialog is dismissed before navigation, and the object passed in is ignored.
        bill.loadingDialog.dialog.dismiss();
        Intent i = new Intent(bill, Result.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        bill.startActivity(i);
    }
}
