/*
 * Runs after each card finishes sending. It steps the activity's selected index, then either
 * resets the sent flag and restarts sending for the next record, or, once past the last record,
 * closes progress and opens the result screen with the total.
 */
package app.payment.cards.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;
import com.drarevel.lornevan.Activities.Result;

import rx.functions.Action1;

public class ChargeCardsDoneListener implements Action1 {
  public final ChargeCards chargeCards;

  public ChargeCardsDoneListener(ChargeCards chargeCards) {
    this.chargeCards = chargeCards;
  }

  @Override
  public void call(Object o) {
    Void aVoid = (Void) o;
    chargeCards.selectedIndex++;
    // With three records, indexes 1 and 2 send again, and 3 ends the batch.
    if (chargeCards.selectedIndex < chargeCards.cardRecords.size()) {
      chargeCards.isCardSent = false;
      chargeCards.onPrinterReady();
    } else {
      chargeCards.sendingProgress.dialog.dismiss();
      Intent res = new Intent(chargeCards, Result.class);
      res.putExtra("total", chargeCards.totalCost);
      res.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      chargeCards.startActivity(res);
    }
  }
}
