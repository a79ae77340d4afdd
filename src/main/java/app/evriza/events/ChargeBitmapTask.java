/*
 * Runs one image-processing pass per activity on a background executor. The first call sets the
 * activity's contactsLoaded flag, passes the bitmap to its imageProcessor, then holds the calling
 * thread for twelve seconds. Later calls return null at once.
 */
package app.evriza.events;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;

import java.util.concurrent.Callable;

public class ChargeBitmapTask implements Callable<Void>
{
    public final ChargeOrangeAhsnNas activity;
    public final Bitmap bitmap;

    public ChargeBitmapTask(ChargeOrangeAhsnNas activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Void call() throws Exception {
        if (!activity.contactsLoaded) {
            // The flag is set before processing starts, so a second task submitted while this one
            // works or sleeps finds it true and skips the work.
            activity.contactsLoaded = true;
            activity.imageProcessor.process(bitmap);
            try {
                Thread.sleep(12000);
            } catch (InterruptedException e) {
                // An interrupt cuts the wait short and is only printed, so call still returns null
                // normally.
                e.printStackTrace();
            }
        }

        return null;
    }
}
