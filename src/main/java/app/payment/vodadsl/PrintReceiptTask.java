/*
 * A Callable that prints a receipt bitmap through the payment screen's printerConnection. It uses
 * the isPrinting flag to skip the work when a print has already begun. After sending the bitmap it
 * blocks for 12 seconds and then returns null.
 */
package app.payment.vodadsl;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequestPayment;

import java.util.concurrent.Callable;

public class PrintReceiptTask implements Callable
{

    public final ActivationRequestPayment payment ;
    public final Bitmap receiptBitmap ;

    public PrintReceiptTask(ActivationRequestPayment payment, Bitmap receiptBitmap)
    {
        this.payment = payment;
        this.receiptBitmap = receiptBitmap;
    }

    @Override
    public Object call()
    {

        if (!(payment.isPrinting)) {
            // The flag is set before printing, so later calls on the same screen skip the print.
            payment.isPrinting = true;
            payment.printerConnection.printBitmap(receiptBitmap);

            try {
                // Sleeps 12000 ms (12 s), so anything waiting on this task's result resumes only
                // after that delay; call it off the main thread.
                Thread.sleep(12000);

            } catch (InterruptedException e) {
                e.printStackTrace();

            }
        }

        return null;
    }
}
