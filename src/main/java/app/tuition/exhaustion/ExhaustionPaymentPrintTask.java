/*
 * Prints a logo bitmap through the payment screen's image processor, then blocks the calling
 * thread for 12000 ms, that is 12 seconds. The screen's initialized flag is set before printing,
 * so any later call returns null at once. An interruption during the wait is printed and ignored.
 */
package app.tuition.exhaustion;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;

import java.util.concurrent.Callable;

public class ExhaustionPaymentPrintTask implements Callable {

    public final ExhaustionAbsencePayment payment;
    public final Bitmap logo;

    public ExhaustionPaymentPrintTask(ExhaustionAbsencePayment payment, Bitmap logo) {
        this.payment = payment;
        this.logo = logo;
    }

    @Override
    public Object call() throws Exception {
        if (!payment.initialized) {
            payment.initialized = true;
            payment.imageProcessor.printBitmap(logo);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
