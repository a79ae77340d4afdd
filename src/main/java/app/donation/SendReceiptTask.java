/*
 * Callable that prints the receipt bitmap once per fragment, waits twelve seconds and returns
 * null, so the result screen opens only after that wait.
 */
package app.donation;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class SendReceiptTask implements Callable {
    public final Bitmap bitmap;
    public final EgyptDonationFragment fragment;

    public SendReceiptTask(EgyptDonationFragment egyptDonationFragment, Bitmap bitmap2) {
        this.fragment = egyptDonationFragment;
        this.bitmap = bitmap2;
    }

    @Override
    public Object call() throws Exception {
        // receiptPrinted is set before printing, so any later call returns at once without
        // printing again.
        if (!this.fragment.receiptPrinted) {
            this.fragment.receiptPrinted = true;
            this.fragment.imagePrinter.printBitmap(this.bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
