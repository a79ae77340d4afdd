package app.listener.payment.online;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;

import java.util.concurrent.Callable;

/**
 * Hands the receipt bitmap to the Bluetooth printer once per payment screen, guarded by
 * isInitialized, then waits for the print to finish.
 */
public class ReceiptBitmapTask implements Callable<Void> {
    public final PaymentOnlinePayment payment;
    public final Bitmap bitmap;

    public ReceiptBitmapTask(PaymentOnlinePayment payment, Bitmap bitmap) {
        this.payment = payment;
        this.bitmap = bitmap;
    }

    @Override
    public Void call() throws Exception {
        if (!payment.isInitialized) {
            payment.isInitialized = true;
            payment.imageHelper.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
