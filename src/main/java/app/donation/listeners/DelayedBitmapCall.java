/*
 * Prints a bitmap for a MechanicalDivorceFragment on whatever thread calls it, using the owner's
 * printing flag as a one-shot guard.
 */
package app.donation.listeners;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/** Prints the bitmap unless a print is already running, then waits 12 seconds. */
public class DelayedBitmapCall implements Callable
            {
    public final MechanicalDivorceFragment owner;
    public final Bitmap bitmap;

    public DelayedBitmapCall(MechanicalDivorceFragment owner, Bitmap bitmap) {
            this.owner = owner;
            this.bitmap = bitmap;
            }

    @Override
    public Object call() throws Exception
    {
        if (!owner.printing)
        {
            // The flag is set but never cleared here, so every later call returns null without
            // printing until something else resets it.
            owner.printing = true;
            owner.printService.printBitmap(bitmap);
            try {
                Thread.sleep(1000 *12);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }else{
            return null;
        }
    }

}
