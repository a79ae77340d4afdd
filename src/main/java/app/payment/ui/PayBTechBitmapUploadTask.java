package app.payment.ui;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayBTech;

import java.util.concurrent.Callable;

public class PayBTechBitmapUploadTask implements Callable
{
    public final PayBTech activity;
    public final Bitmap bitmap;

    public PayBTechBitmapUploadTask(PayBTech activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // printed is set before printing, so only a call that finds it false prints; later calls
        // return null at once.
        if (!activity.printed) {
            activity.printed = true;
            activity.printerHelper.printBitmap(bitmap);
            try {
                // The task holds its thread for 12 s after sending the bitmap; an interrupt only
                // prints the trace and the task still returns null.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
