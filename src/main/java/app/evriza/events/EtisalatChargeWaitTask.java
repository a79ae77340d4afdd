/*
 * Callable that prints a bitmap through the screen's bitmapProcessor once and then holds its
 * calling thread for a fixed pause.
 */
package app.evriza.events;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;

import java.util.concurrent.Callable;

public class EtisalatChargeWaitTask implements Callable {
    public final ChargeEtisalatMard charge;
    public final Bitmap bitmap;

    public EtisalatChargeWaitTask(ChargeEtisalatMard charge, Bitmap bitmap) {
        this.charge = charge;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // This class never clears isRunning, so only the first call on a given screen prints and
        // sleeps. Later calls return null at once.
        if (!charge.isRunning) {
            charge.isRunning = true;
            charge.bitmapProcessor.printBitmap(bitmap);
            try {
                // 12000 ms is 12 seconds, and the thread running call() is blocked for that long.
                Thread.sleep(12000L);
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
        return null;
    }

}
