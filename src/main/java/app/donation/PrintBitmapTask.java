/*
 * Blocking print job that FoodBankFragment runs on an IO thread. It sends the bitmap to the
 * printer, then sleeps for twelve seconds before returning null, so PrintDoneListener runs only
 * after that wait.
 */
package app.donation;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class PrintBitmapTask implements Callable<Object> {

    public final FoodBankFragment fragment;
    public final Bitmap bitmap;

    public PrintBitmapTask(FoodBankFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // While the fragment's printing flag is true, the task returns null at once without
        // sending anything.
        if (!fragment.printing) {
            fragment.printing = true;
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
