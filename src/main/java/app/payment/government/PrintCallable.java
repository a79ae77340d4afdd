package app.payment.government;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;

import java.util.concurrent.Callable;

/**
 * Prints the receipt bitmap only once, then waits before returning so the printer can finish.
 */
public class PrintCallable implements Callable {

    public final GovernmentServicesPay pay;
    public final Bitmap bitmap;

    public PrintCallable(GovernmentServicesPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // paymentDone is set before printing, so any later call returns at once, even while this
        // one still sleeps.
        if (!pay.paymentDone) {
            pay.paymentDone = true;
            //Start printing now
            pay.receiptBuilder.printBitmap(bitmap);
            // add delay in all of the printing process
            try {
                // Blocks the calling thread for 12 seconds (12000 ms), so this must not run on the
                // main thread.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                // An interrupt only ends the wait early. The call still returns null normally.
                e.printStackTrace();
            }
        }
        return null;
    }
}
