/*
 * Background task that prints a DraroTraPay receipt bitmap at most once. The first call sets
 * receiptPending, hands the bitmap to printHelper, then blocks the running thread for 12 seconds
 * (12 * 1000 ms). Nothing here clears the flag, so any later call returns null at once without
 * printing.
 */
package app.lornevan.drarotra;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraPay;

import java.util.concurrent.Callable;

public class DraroTraReceiptTask implements Callable {
    public final  DraroTraPay pay;
    public final Bitmap bitmap;

    public DraroTraReceiptTask(DraroTraPay activity, Bitmap bitmap) {
        this.pay = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!pay.receiptPending) {
            pay.receiptPending = true;
            pay.printHelper.printBitmap(bitmap);
            try {
                Thread.sleep(12 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
