/*
 * Background task that prints an insurance receipt bitmap through printerService once. The first
 * call sets processing, prints, then blocks the running thread for 12 seconds (12 * 1000 ms).
 * Nothing here resets the flag, so any later call returns null without printing.
 */
package app.payment.insurance;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;

import java.util.concurrent.Callable;

public class InsuranceReceiptTask implements Callable {
    public final PayMasrAlhayaInsurances insurances;
    public final Bitmap bitmap;

    public InsuranceReceiptTask(PayMasrAlhayaInsurances activity, Bitmap bitmap) {
        this.insurances = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        if (!insurances.processing) {
            insurances.processing = true;
            insurances.printerService.printBitmap(bitmap);
            try {
                Thread.sleep(12 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
