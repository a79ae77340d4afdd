/*
 * Prints one bitmap through the payment's printerHelper when called. It then blocks its thread for
 * 15 seconds and returns null, so a caller waiting on its result waits at least that long.
 */
package app.payment.handlers;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;

import java.util.concurrent.Callable;

public class PrintBitmapTask implements Callable {

    public final GenericPayment genericPayment;
    public final Bitmap bitmap;

    @Override
    public Object call() throws Exception {
        this.genericPayment.printerHelper.printBitmap(bitmap);
        try {
            // An interrupt ends the wait early; the stack trace is printed and null is still
            // returned.
            Thread.sleep(15000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public PrintBitmapTask(GenericPayment genericPayment,Bitmap bitmap) {
        this.genericPayment=genericPayment;
        this.bitmap=bitmap;
    }
}
