/*
 * Click handler on the line providers menu that starts BuyLines with a fixed key_card value;
 * sibling handlers differ only in that value. No flags are set, so BuyLines is stacked on the menu
 * and Back returns to it.
 */
package app.listener.payment.lines;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.lornevan.Activities.PaymentServices.BuyLines.CategoryBuyLines;

/**
 * Opens BuyLines for one provider; BuyLines picks the provider by the "key_card" extra.
 */
public class EtisalatLineClick implements View.OnClickListener {
  public final CategoryBuyLines category;

  public EtisalatLineClick(CategoryBuyLines category) {
    this.category = category;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(category, BuyLines.class);
    intent.putExtra("key_card", "etisalat");
    category.startActivity(intent);
  }
}
