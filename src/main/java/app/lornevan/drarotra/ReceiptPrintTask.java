/*
 * Callable that prints one receipt bitmap on WePayment's bluetooth printer and then blocks its
 * thread for 12 seconds.
 */
package app.lornevan.drarotra;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.WePayment;

import java.util.concurrent.Callable;

/**
 * Sends the receipt bitmap to the bluetooth printer once, then waits 12 seconds.
 * Always returns null.
 */
public class ReceiptPrintTask implements Callable {
    public final WePayment payment;
    public final Bitmap receipt;

    public ReceiptPrintTask(WePayment wePayment, Bitmap bitmap) {
        this.payment = wePayment;
        this.receipt = bitmap;
    }


    @Override
    public Object call() throws Exception {
        // printStarted is shared on the activity: the first call sets it and prints, and any later
        // call sees it true and returns at once, until something clears it.
        if (!payment.printStarted) {
            payment.printStarted = true;
            payment.bluetoothPrinter.printBitmap(receipt);

            try {
                // The 12000 ms sleep blocks whichever thread runs call, so on the UI thread the
                // screen would freeze for that time.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
