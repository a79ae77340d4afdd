/*
 * Sends a receipt bitmap to the charge screen's printer as a Callable, so the print and the wait
 * after it run wherever the caller schedules it.
 */
package app.evriza.actions;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;

import java.util.concurrent.Callable;

/**
 * Prints a receipt bitmap at most once per charge screen.
 */
public class PrintBitmapTask implements Callable<Void> {

    public final EvriZa charge;
    public final Bitmap bitmap;

    public PrintBitmapTask(EvriZa charge, Bitmap bitmap) {
        this.charge = charge;
        this.bitmap = bitmap;
    }

    @Override
    public Void call() throws Exception {
        if (!charge.sentFlag) {
            // The flag is set before printing, so later calls skip even if printBitmap throws.
            charge.sentFlag = true;
            charge.printHelper.printBitmap(bitmap);
            try {
                // Holds this task for 12 s after the bitmap is sent, before returning.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
