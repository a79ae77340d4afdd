/*
 * Prints a BTechBill's bitmap once as a Callable, then holds the calling thread for a fixed wait
 * before returning null.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BTechBill;

import java.util.concurrent.Callable;

public class BTechBillBitmapUploadTask implements Callable
{
    public final BTechBill bill;
    public final Bitmap bitmap;

    public BTechBillBitmapUploadTask(BTechBill bill, Bitmap bitmap) {
        this.bill = bill;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // busy is set before printing, so only a call that finds it false prints, and nothing here
        // sets it back; every later call returns null at once.
        if (!bill.busy) {
            bill.busy = true;
            bill.printer.printBitmap(bitmap);
            try {
                // Sleeps 12000 ms, or 12 seconds, after the print call; an interrupt is only
                // logged and the call still returns null.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
