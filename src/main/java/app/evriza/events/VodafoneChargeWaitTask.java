/*
 * Callable that prints a bitmap through the screen's imageProcessor once and then holds its
 * calling thread for a fixed pause.
 */
package app.evriza.events;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;

import java.util.concurrent.Callable;

public class VodafoneChargeWaitTask implements Callable {

    public final ChargeVodafoneMard charge;
    public final Bitmap bitmap;

    public VodafoneChargeWaitTask(ChargeVodafoneMard charge, Bitmap bitmap) {
        this.charge = charge;
        this.bitmap = bitmap;
    }

    public Object call() throws Exception {
        // contactsReady serves as the run-once guard here, and this class never clears it. Only
        // the first call on a given screen prints and sleeps; later calls return null at once.
        if (!charge.contactsReady) {
            charge.contactsReady = true;
            charge.imageProcessor.printBitmap(bitmap);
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
