/*
 * Sends one bitmap to the activity's print service as a Callable and then holds the calling thread
 * for twelve seconds. The activity's printFlag gates it, so a task prints only while no earlier
 * task has set that flag.
 */
package app.transfer.vodafone;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;

import java.util.concurrent.Callable;

public class BitmapPrintTask implements Callable {

    public final TransferVodafone activity;
    public final Bitmap bitmap;

    public BitmapPrintTask(TransferVodafone activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // printFlag is never reset here, so once it is set, every later task on the same activity
        // returns null without printing.
        if (!activity.printFlag){
            activity.printFlag = true;

            activity.serviceHelper.printBitmap(bitmap);
            try {
                // The 12000 ms sleep blocks whichever thread runs call(); an interrupt is only
                // logged, and the task still returns null.
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
