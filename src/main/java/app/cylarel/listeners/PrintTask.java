/*
 * Callable that prints a receipt bitmap through the pay activity's image processor, then blocks
 * its thread for twelve seconds. The activity's printStarted flag limits printing to the first
 * call.
 */
package app.cylarel.listeners;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelPay;

import java.util.concurrent.Callable;

public class PrintTask implements Callable {
    public final CylaRelPay pay;
    public final Bitmap bitmap;

    public PrintTask(CylaRelPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // Once the flag is set, later calls return null at once without printing.
        if (!pay.printStarted) {
            pay.printStarted = true;
            pay.imageProcessor.printBitmap(bitmap);
            try {
                // The sleep delays completion by 12000 ms after printBitmap returns, so anything
                // waiting on this Callable waits that long. An interrupt only ends the wait early.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
