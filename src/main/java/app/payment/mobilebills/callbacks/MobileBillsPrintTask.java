/*
 * Callable that prints a receipt bitmap once through the activity's receiptBuilder, guarded by the
 * shared isProcessing flag, then blocks its thread for twelve seconds.
 */
package app.payment.mobilebills.callbacks;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;

import java.util.concurrent.Callable;

public class MobileBillsPrintTask implements Callable {

    public final MobileBills billsActivity;
    public final Bitmap receiptBitmap;

    public MobileBillsPrintTask(MobileBills activity, Bitmap bitmap) {
        this.billsActivity = activity;
        this.receiptBitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // The flag is set here and never cleared in this class, so later calls on the same
        // activity skip printing unless other code resets it.
        if (!billsActivity.isProcessing) {
            billsActivity.isProcessing = true;
            billsActivity.receiptBuilder.printBitmap(receiptBitmap);
            try {
                // The sleep blocks the calling thread, so this task has to run off the main thread
                // or the UI freezes.
                Thread.sleep(12000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
