/*
 * Confirms the purchase from the yes button of the confirm dialog. For the category types listed,
 * it buys through buyCards with the selected item's value and CardPurchaseCallback. For any other
 * type it calls buyCardsWithoutType with CardPurchaseSimpleCallback.
 */
package app.payment.cards.listeners;

import android.view.View;

import app.helper.ConnectivityHelper;
import app.util.ActivityUtils;
import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;
import com.drarevel.lornevan.R;

public class ConfirmChargeClickListener implements View.OnClickListener {

    public final ChargeCards chargeCards;

    public ConfirmChargeClickListener(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(chargeCards.getApplicationContext());
        boolean b = ConnectivityHelper.instance.isNetworkAvailable();
        if (b) {
            // Locked against double purchase; the purchase callbacks unlock it on failure.
            chargeCards.nextButton.setClickable(false);
            chargeCards.fetchProgress.show(false);
            // The confirm dialog closes before the request, and the progress dialog takes its
            // place.
            chargeCards.confirmDialog.dismiss();

            String value;
            // pendingMessage is the type CategoriesCallback stored; the comparison is exact and
            // case-sensitive.
            if (chargeCards.pendingMessage.equals("Cp") || chargeCards.pendingMessage.equals("BEE") ||
                    chargeCards.pendingMessage.equals("Momken") || chargeCards.pendingMessage.equals("Smart")
                    || chargeCards.pendingMessage.equals("Masary")) {
                // The selected item id is used as an index into cardItems, whose order matches the
                // spinner keys.
                int idx = Integer.parseInt("" + chargeCards.valueSpinner.getSelectedItemId());
                value = chargeCards.cardItems.get(idx).getValue();
                chargeCards.cardNote = value;
                chargeCards.apiService.buyCards(chargeCards.cardNote, chargeCards.userPassword, chargeCards.userLogin, chargeCards.networkCode, "",
                        chargeCards.cardValueText, chargeCards.totalCost, chargeCards.cardPin, Integer.parseInt(chargeCards.cardCount))
                        .enqueue(new CardPurchaseCallback(chargeCards));
            } else {
                // The untyped purchase sends the same amounts and count but no card value.
                chargeCards.apiService.buyCardsWithoutType(chargeCards.userPassword, chargeCards.userLogin, chargeCards.networkCode, "", chargeCards.cardValueText, chargeCards.totalCost, chargeCards.cardPin, Integer.parseInt(chargeCards.cardCount))
                        .enqueue(new CardPurchaseSimpleCallback(chargeCards));
            }
        } else {
            ActivityUtils.showCardsToast(chargeCards, R.string.notConnect_internet, chargeCards, 0);
        }
    }
}
