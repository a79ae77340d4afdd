/*
 * An RxJava Action1 that ignores its argument; when called, it dismisses the activity's progress
 * dialog and opens Result with CLEAR_TOP from the PerformaPay activity.
 */
package app.base.core.ui.payment.performa;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

/**
 * Runs when the receipt has printed: closes the progress dialog and opens Result.
 */
public class PrintResultSubscriber implements Action1 {

    public final PerformaPay pay;

    public PrintResultSubscriber(PerformaPay pay) {
        this.pay = pay;
    }

    @Override
    public void call(Object o) {
        // This uses pay.progress, a different dialog from the loader that PayResponseCallback
        // dismisses.
        pay.progress.dialog.dismiss();
        Intent resultIntent = new Intent(pay, Result.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(resultIntent);
    }
}
