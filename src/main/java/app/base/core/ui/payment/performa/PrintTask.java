package app.base.core.ui.payment.performa;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaPay;

import java.util.concurrent.Callable;

/**
 * Prints the receipt bitmap once per pay screen; the ready flag stops repeat prints.
 */
public class PrintTask implements Callable {

    public final PerformaPay pay;
    public final Bitmap bitmap;

    public PrintTask(PerformaPay pay, Bitmap bitmap) {
        this.pay = pay;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!pay.ready) {
            pay.ready = true;
            pay.printer.printBitmap(bitmap);
            try {
                // Gives the printer 12 s to finish before Result opens.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
