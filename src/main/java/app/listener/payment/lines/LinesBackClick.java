/*
 * Click handler on the line providers menu that starts Home with clear-top and clear-task flags.
 * With CLEAR_TOP, an existing Home below is brought back and the menu above it is finished rather
 * than a second Home being stacked.
 */
package app.listener.payment.lines;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.BuyLines.CategoryBuyLines;

/**
 * Leaves the line providers menu for Home.
 */
public class LinesBackClick implements View.OnClickListener {
  public final CategoryBuyLines category;

  public LinesBackClick(CategoryBuyLines category) {
    this.category = category;
  }

  @Override
  public void onClick(View v) {
    Intent homeIntent = new Intent(category, Home.class);
    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    category.startActivity(homeIntent);
  }
}
