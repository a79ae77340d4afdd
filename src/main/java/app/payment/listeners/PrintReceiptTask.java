/*
 * Callable that prints a bitmap through the pay screen's printService, but only while pay.loaded
 * is still false.
 */
package app.payment.listeners;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;

import java.util.concurrent.Callable;

public class PrintReceiptTask implements Callable {

    public final GeneralFacilitiesPay pay;
    public final Bitmap bitmap;

    public PrintReceiptTask(GeneralFacilitiesPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // Setting loaded before printing makes any later call return null without printing.
        if (!pay.loaded) {
            pay.loaded = true;
            pay.printService.printBitmap(bitmap);
            try {
                // Blocks the thread running this task for 12 seconds (12000 ms) after printBitmap
                // returns; an interrupt ends the wait early and prints a stack trace.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
