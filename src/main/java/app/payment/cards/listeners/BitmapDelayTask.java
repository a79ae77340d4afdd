package app.payment.cards.listeners;

import android.graphics.Bitmap;

import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;

import java.util.concurrent.Callable;

/**
 * isCardSent is set before printing; ChargeCardsDoneListener clears it before the next card, so
 * each card is printed once.
 */
public class BitmapDelayTask implements Callable {
    public final ChargeCards chargeCards;
    public final Bitmap bitmap;

    public BitmapDelayTask(ChargeCards chargeCards, Bitmap bitmap) {
        this.chargeCards = chargeCards;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() throws Exception {
        // sends the bitmap only once, then gives the printer time to finish
        if (!chargeCards.isCardSent) {
            chargeCards.isCardSent = true;
            chargeCards.cardImageRenderer.printBitmap(bitmap);
            try {
                // Holds this thread for 15000 ms (15 s). An interrupt cuts the wait short, is only
                // logged, and call still returns null.
                Thread.sleep(15000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
