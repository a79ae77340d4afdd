/*
 * Callable that prints a NationalIdFragment receipt bitmap through fragment.printer off the main
 * thread, gated by the fragment's hasPrinted flag.
 */
package app.donation.listeners;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/** Prints the receipt bitmap once per fragment, then waits 12 seconds for the printer. */
public class PrintNationalIdCallable implements Callable<Object> {
    public final NationalIdFragment fragment;
    public final Bitmap bitmap;

    public PrintNationalIdCallable(NationalIdFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // The flag is set before printing, so repeated calls skip straight to returning null.
        // Nothing here resets it.
        if (!fragment.hasPrinted) {
            fragment.hasPrinted = true;
            fragment.printer.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
