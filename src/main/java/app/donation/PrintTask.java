/*
 * Callable run on an io thread by onPrinterReady. It sends the binary receipt bitmap through
 * PrinterHelper and then sleeps for 12000 ms, so PrintResultObserver moves to Result about 12
 * seconds after the print is sent.
 */
package app.donation;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class PrintTask implements Callable {
    public final DonationFragment fragment;
    public final Bitmap bitmap;

    public PrintTask(DonationFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // The printing flag lets only the first call print; a later call returns null at once
        // without printing or waiting.
        if (!fragment.printing) {
            fragment.printing = true;
            fragment.printerService.printBitmap(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
