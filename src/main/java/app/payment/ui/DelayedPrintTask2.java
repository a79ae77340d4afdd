/*
 * Prints a bitmap on the transaction's printer unless the transaction is already busy, then holds
 * the calling thread for 12000 ms; call always returns null, and an interrupt only cuts the wait
 * short.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

import java.util.concurrent.Callable;

public class DelayedPrintTask2 implements Callable {

    public final FinancialTransaction transaction;
    public final Bitmap bitmap;

    public DelayedPrintTask2(FinancialTransaction transaction, Bitmap b) {
        this.transaction = transaction;
        bitmap = b;
    }

    @Override
    public Object call() throws Exception {
        if (!transaction.busy) {
            // Set before printing, so other tasks sharing this transaction skip printing while the
            // flag stays true.
            transaction.busy = true;
            transaction.printer.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
