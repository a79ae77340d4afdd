/*
 * Callable that prints a prepared receipt bitmap off the main thread. Whether it prints depends on
 * the fragment's shared hasPrinted flag.
 */
package app.donation.listeners;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/** Prints the receipt bitmap once per fragment, then waits 12 seconds for the printer. */
public class PrintFirstBirthCallable implements Callable<Object> {
    public final FirstBirthFragment fragment;
    public final Bitmap bitmap;

    public PrintFirstBirthCallable(FirstBirthFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // hasPrinted is set before printing, so any later call returns null without printing. The
        // flag is not cleared here.
        if (!fragment.hasPrinted) {
            fragment.hasPrinted = true;
            fragment.btHelper.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
