/*
 * Click handler for the first card type. It opens the card-charging screen from the category
 * screen and passes 1 under "key_card", where the sibling listeners pass 2, 3 and 4.
 */
package app.payment.cards.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;
import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCardsCategory;

public class ChargeCardsTypeOneListener implements View.OnClickListener {
  public final ChargeCardsCategory category;

  public ChargeCardsTypeOneListener(ChargeCardsCategory category) {
    this.category = category;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(category, ChargeCards.class);
    intent.putExtra("key_card", 1);
    category.startActivity(intent);
  }
}
