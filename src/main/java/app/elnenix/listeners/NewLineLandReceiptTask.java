/*
 * A Callable that prints a bitmap through the activity's printerService and then blocks its thread
 * for 12 seconds. It always returns null, so callers get no result.
 */
package app.elnenix.listeners;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.NewLineLand;

import java.util.concurrent.Callable;

/**
 * Print a receipt bitmap via the printer service once,
 * then sleep 12 s after printing.
 */
public class NewLineLandReceiptTask implements Callable {

    public final NewLineLand landActivity;
    public final Bitmap bitmap;

    public NewLineLandReceiptTask(NewLineLand landActivity, Bitmap bitmap) {
        this.landActivity = landActivity;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // isPrinting is set before printing, so any later call for the same activity skips
        // printing. Nothing in this class clears it.
        if (!landActivity.isPrinting) {
            landActivity.isPrinting = true;
            landActivity.printerService.printBitmap(bitmap);
            try {
                Thread.sleep(12000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
