/*
 * Callable that sends one bitmap to the charge's printer service, guarded by the charge's
 * isLoading flag.
 */
package app.payment.ui;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;

import java.util.concurrent.Callable;

/** Prints the bill bitmap once, then blocks for 12 seconds. */
public class DelayedPrintTask implements Callable {

    public final MachineCharge charge;
    public final Bitmap bitmap;

    public DelayedPrintTask(MachineCharge charge, Bitmap bitmap) {
        this.charge = charge;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // Runs only while isLoading is false and sets it before printing, so a repeat call on the
        // same charge does nothing; the flag is not cleared here.
        if (!charge.isLoading) {
            charge.isLoading = true;
            charge.printerService.printBitmap(bitmap);
            try {
                // Sleeps 12000 ms; an interrupt is logged and call still returns null.
                Thread.sleep(12000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }
}
