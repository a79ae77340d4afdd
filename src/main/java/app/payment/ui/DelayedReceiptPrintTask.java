/*
 * Callable that prints one bitmap through the activity's printer and then sleeps 12 seconds,
 * running only when the activity's busy flag is false.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;

import java.util.concurrent.Callable;

public class DelayedReceiptPrintTask implements Callable {

    public final FinancialTransactionOther activity;
    public final Bitmap bitmap;

    public DelayedReceiptPrintTask(FinancialTransactionOther activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // busy is set before printing and is not reset here, so later calls on the same activity
        // skip both the print and the sleep.
        if (!activity.busy) {
            activity.busy = true;
            activity.printer.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }
}
