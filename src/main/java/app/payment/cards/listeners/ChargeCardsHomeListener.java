/*
 * Click handler that opens the home screen from the card category screen, asking with clear-top
 * and clear-task flags that the screens stacked above it be cleared.
 */
package app.payment.cards.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCardsCategory;

public class ChargeCardsHomeListener implements View.OnClickListener {
  public final ChargeCardsCategory category;

  public ChargeCardsHomeListener(ChargeCardsCategory category) {
    this.category = category;
  }

  @Override
  public void onClick(View v) {
    Intent homeIntent = new Intent(category, Home.class);
    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    category.startActivity(homeIntent);
  }
}
