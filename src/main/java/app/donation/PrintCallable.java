/*
 * Blocking print job run by Observable.fromCallable in onPrinterReady. It returns null, and its
 * completion drives PrintDoneAction.
 */
package app.donation;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class PrintCallable implements Callable<Object> {
    public final BeitZakahFragment f;
    public final Bitmap bitmap;
    public PrintCallable(BeitZakahFragment f, Bitmap bitmap){this.f = f; this.bitmap = bitmap;}
    @Override
    public Object call() throws Exception {
        // The printed flag is set before printing, so a repeated call returns at once without
        // sending the bitmap twice. The 12-second sleep runs only after a real print.
        if (!f.printed) {
            f.printed = true;
            f.printer.printBitmap(bitmap);
            try{
                Thread.sleep(12000);
            }catch (InterruptedException e){
                e.printStackTrace();
            }
        }

        return null;
    }
}
