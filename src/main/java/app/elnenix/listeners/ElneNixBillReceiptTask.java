/*
 * A Callable that prints a bitmap through the activity's printerService and then blocks its thread
 * for 12 seconds. It always returns null, so callers get no result.
 */
package app.elnenix.listeners;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.ElneNixBill;

import java.util.concurrent.Callable;

/**
 * Print a receipt bitmap via the printer service once,
 * then sleep 12 s after printing.
 */
public class ElneNixBillReceiptTask implements Callable {

    public final ElneNixBill billActivity;
    public final Bitmap bitmap;

    public ElneNixBillReceiptTask(ElneNixBill billActivity, Bitmap bitmap) {
        this.billActivity = billActivity;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // isPrinting is set before printing, so any later call for the same activity skips
        // printing. Nothing in this class clears it.
        if (!billActivity.isPrinting) {
            billActivity.isPrinting = true;
            billActivity.printerService.printBitmap(bitmap);
            try {
                Thread.sleep(12000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
