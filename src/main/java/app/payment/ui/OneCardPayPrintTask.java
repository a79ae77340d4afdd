/*
 * Background job for the One Card screen that prints a receipt bitmap through the printer service,
 * guarded by the screen's isLoading flag, then waits twelve seconds before returning null.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardPay;

import java.util.concurrent.Callable;

public class OneCardPayPrintTask implements Callable {

    public final OneCardPay screen;
    public final Bitmap bitmap;

    public OneCardPayPrintTask(OneCardPay pay, Bitmap bitmap) {
        screen = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {

        // isLoading is set here and never cleared by this method, so later calls on the same
        // screen skip both the print and the 12000 ms wait.
        if (!screen.isLoading) {

            screen.isLoading = true;
            screen.printerService.printBitmap(bitmap);

            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
