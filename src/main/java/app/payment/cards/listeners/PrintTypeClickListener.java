package app.payment.cards.listeners;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;

/**
 * Prints the cards in the way printerType names. "wireless" shows them in turn behind
 * sendingProgress, and "bluetooth" hands them to cardImageRenderer. Any other value does nothing.
 */
public class PrintTypeClickListener implements View.OnClickListener {

    public final ChargeCards chargeCards;

    public PrintTypeClickListener(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    @Override
    public void onClick(View v) {
        if (chargeCards.printerType.equals("wireless")) {
            chargeCards.sendingProgress.show(true);
            chargeCards.showCardsInOrder();
        } else if (chargeCards.printerType.equals("bluetooth")) {
            chargeCards.cardImageRenderer.printCards();
        }
    }
}
