/*
 * Prints a receipt bitmap through the pay screen's imageHelper and then blocks the calling thread
 * for twelve seconds before returning null. detailsVisible on the pay screen acts as a guard, so a
 * bitmap is printed at most once while the flag stays true.
 */
package app.payment.businessmen;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;

import java.util.concurrent.Callable;

public class PrintReceiptTask implements Callable<Object> {


    public final Bitmap bitmap;
    public final BusinessMenPay pay;

    public PrintReceiptTask(BusinessMenPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // The flag is set before printing, so a later call skips printing even if printBitmap
        // throws. The flag is never reset here.
        if (!pay.detailsVisible) {

            pay.detailsVisible = true;

            pay.imageHelper.printBitmap(bitmap);

            try {
                // 12000 ms is 12 s. An interrupt is only printed as a stack trace, and the method
                // still returns null.
                Thread.sleep(12000L);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
