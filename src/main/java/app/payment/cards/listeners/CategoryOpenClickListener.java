/*
 * Opens ChargeCardsCategory on click, clearing the current task so the category screen becomes its
 * only activity.
 */
package app.payment.cards.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;
import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCardsCategory;

public class CategoryOpenClickListener implements View.OnClickListener {

    public final ChargeCards chargeCards;

    public CategoryOpenClickListener(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    @Override
    public void onClick(View v) {
        // The activity serves as the Context for the intent.
        Intent passportIntent = new Intent(chargeCards, ChargeCardsCategory.class);
        passportIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        chargeCards.startActivity(passportIntent);
    }
}
