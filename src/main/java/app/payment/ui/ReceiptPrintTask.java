package app.payment.ui;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;

import java.util.concurrent.Callable;

/**
 * Prints the receipt bitmap once, then pauses for 12 seconds
 */
public class ReceiptPrintTask implements Callable {
    public final PayEgyptBank activity;
    public final Bitmap bitmap;

    public ReceiptPrintTask(PayEgyptBank activity, Bitmap image) {
        this.activity = activity;
        this.bitmap = image;

    }

    @Override
    public Object call() throws Exception {
        // This task sets printed and never clears it, so later calls print nothing unless other
        // code resets the flag.
        if (!activity.printed) {
            activity.printed = true;
            activity.printerHelper.printBitmap(bitmap);
            try {
                // Holds the calling thread for 12 seconds. An interruption is only logged.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
