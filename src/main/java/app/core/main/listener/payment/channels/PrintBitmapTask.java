/*
 * Callable that hands a bitmap to printService and then blocks its thread while the print runs.
 * Setting isPrinting on the shared pay screen makes every later call return immediately without
 * printing, because this class never clears the flag.
 */
package app.core.main.listener.payment.channels;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportPay;

import java.util.concurrent.Callable;

public class PrintBitmapTask implements Callable<Void> {

    public final BeinSportPay pay;
    public final Bitmap bitmap;

    public PrintBitmapTask(BeinSportPay pay, Bitmap bitmap){
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Void call() throws Exception {
        // Hands the bitmap to the printer only once, then waits for the print to finish
        if(!pay.isPrinting) {
            pay.isPrinting = true;
            pay.printService.setBitmap(bitmap);
            try {
                // This blocks the calling thread for 12000 ms, that is 12 seconds, so it must not
                // run on the UI thread.
                java.lang.Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
