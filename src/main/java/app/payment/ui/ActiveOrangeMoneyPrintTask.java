/*
 * Background job that prints a receipt bitmap through the Orange Money screen's printer service,
 * guarded by the screen's isProcessing flag, then holds the calling thread before returning null.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

import java.util.concurrent.Callable;

public class ActiveOrangeMoneyPrintTask implements Callable {

    public final ActiveOrangeMoney screen;
    public final Bitmap bitmap;

    public ActiveOrangeMoneyPrintTask(ActiveOrangeMoney money, Bitmap bitmap) {
        screen = money;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {

        // This method sets the flag but never clears it, so a later call on the same screen skips
        // both the print and the wait and returns null at once.
        if (!screen.isProcessing) {
            screen.isProcessing = true;
            screen.printerService.printBitmap(bitmap);
            try {
                // 12000 ms is 12 seconds of blocking on the calling thread; an interrupt ends the
                // wait early and the method still returns null.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
