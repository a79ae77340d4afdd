/*
 * An Action1 that ignores its argument. When called, it closes the pay screen's progress dialog
 * and opens Result in a new, cleared task, the same way the wireless print path in PayCallback
 * ends.
 */
package app.payment.businessmen;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;
import com.drarevel.lornevan.Activities.Result;
import rx.functions.Action1;

public class ResultCallback implements Action1 {

    public final BusinessMenPay pay;

    public ResultCallback(BusinessMenPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object unused) {

        // progressHelper must already hold a dialog when this is called, because it is dismissed
        // without a null check.
        pay.progressHelper.dialog.dismiss();
        Intent result = new Intent(pay, Result.class);
        result.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK
        );

        pay.startActivity(result);
    }
}
