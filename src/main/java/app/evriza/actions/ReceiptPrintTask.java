/*
 * A Callable that prints a receipt bitmap through printHelper and then holds its thread for 12
 * seconds, with sentFlag on the activity limiting this to one print.
 */
package app.evriza.actions;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;

import java.util.concurrent.Callable;

public class ReceiptPrintTask implements Callable<Void> {

    public final EvriZaTotal total;
    public final Bitmap bitmap;

    public ReceiptPrintTask(EvriZaTotal total, Bitmap bitmap) {
        this.total = total;
        this.bitmap = bitmap;
    }

    @Override
    public Void call() throws Exception {
        // The task only sets the flag and never clears it, so later calls return null without
        // printing.
        if (!total.sentFlag) {
            total.sentFlag = true;
            total.printHelper.printBitmap(bitmap);
            try {
                // Waits 12000 ms; an interrupt ends the wait early and is only logged.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
