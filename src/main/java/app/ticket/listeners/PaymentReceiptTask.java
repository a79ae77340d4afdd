/*
 * Callable that prints a receipt bitmap through the payment screen's bitmapProcessor while
 * payment.isProcessing is false, then blocks the thread that calls it for twelve seconds.
 */
package app.ticket.listeners;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsPayment;

import java.util.concurrent.Callable;

public class PaymentReceiptTask implements Callable {

    public final TicketsPayment payment;
    public final Bitmap bitmap;

    public PaymentReceiptTask(TicketsPayment payment, Bitmap bitmap) {
        this.payment = payment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // The flag is set before printing and is not reset here, so any later call returns null
        // without printing until other code clears the flag.
        if (!payment.isProcessing) {
            payment.isProcessing = true;
            payment.bitmapProcessor.printBitmap(bitmap);
            try {
                // An interrupt only prints the stack trace, and the task still returns null.
                Thread.sleep(12000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();

            }
        }
        return null;
    }
}
