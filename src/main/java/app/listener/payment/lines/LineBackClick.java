/*
 * Click handler on BuyLines that starts CategoryBuyLines with clear-top and clear-task flags
 * instead of calling finish.
 */
package app.listener.payment.lines;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.lornevan.Activities.PaymentServices.BuyLines.CategoryBuyLines;

/**
 * Returns from a provider's line screen to the line providers menu.
 */
public class LineBackClick implements View.OnClickListener {
  public final BuyLines buyLines;

  public LineBackClick(BuyLines buyLines) {
    this.buyLines = buyLines;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(buyLines, CategoryBuyLines.class);
    // With CLEAR_TOP, an existing menu below BuyLines is brought back and the activities above it,
    // BuyLines included, are finished rather than a second menu being stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    buyLines.startActivity(intent);
  }
}
