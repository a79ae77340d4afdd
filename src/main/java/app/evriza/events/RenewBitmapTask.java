/*
 * Runs one image-processing pass per activity on a background executor. The first call sets the
 * activity's hasContactPicked flag, passes the bitmap to its bitmapProcessor, then holds the
 * calling thread for twelve seconds. Later calls return null at once.
 */
package app.evriza.events;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;

import java.util.concurrent.Callable;

public class RenewBitmapTask implements Callable<Void>
{
    public final RenewFlex activity;
    public final Bitmap bitmap;

    public RenewBitmapTask(RenewFlex activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Void call() throws Exception {
        if (!activity.hasContactPicked) {
            // The flag is set before processing starts, so a task submitted while this one works
            // or sleeps skips the work.
            activity.hasContactPicked = true;
            activity.bitmapProcessor.process(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and is only printed, and call still returns
                // null.
                e.printStackTrace();
            }
        }

        return null;
    }
}
