/*
 * Callable that hands one bitmap to the activity's printer service and then holds its thread. The
 * shared processing flag on PayInsurances is set before printing and is never cleared here.
 */
package app.payment.insurance;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayInsurances;

import java.util.concurrent.Callable;

public class PayBitmapUploadTask implements Callable {
    public final PayInsurances activity;
    public final Bitmap bitmap;

    public PayBitmapUploadTask(PayInsurances activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // Only the first call prints; later calls do nothing
        if (!activity.processing) {
            activity.processing = true;
            activity.printerService.printBitmap(bitmap);
            try {
                // The thread sleeps 12000 ms after printBitmap returns. An interrupt ends the wait
                // early and is only logged.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
